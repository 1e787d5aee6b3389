/*
 * Contact form that collects name, email, subject and message, validates them locally and sends
 * them through a ContactUsPresenter. The first onCreateView inflates and binds once, applies
 * fonts, creates the presenter and, for a logged-in user, fills in the name and email from the
 * stored account. The send click trims and normalizes the input before validation. The presenter
 * reports back through progress, alert, clear and unauthorized-access callbacks.
 */
package com.quadeza.playa.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.ContactUsContract;
import com.quadeza.playa.models.AccountInfo;
import com.quadeza.playa.presenters.ContactUsPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.KeyboardUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;

public class ContactUsFragment extends Fragment implements ContactUsContract.View {

    /**
     * Cached so a recreated fragment view reuses the same bound hierarchy and its prefilled or
     * typed text.
     */
    View view;

    @BindView(R.id.edit_name)
    EditText nameEditText;
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.edit_subject)
    EditText subjectEditText;
    @BindView(R.id.edit_message)
    EditText messageEditText;
    @BindView(R.id.button_send)
    Button sendButton;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    private ContactUsContract.Presenter presenter;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_contact_us, container, false);
            ButterKnife.bind(this, view);
            setFonts();
            presenter = new ContactUsPresenter(this);
            // Only a logged-in user has account details to prefill. Focus then jumps to the
            // subject, the first field still empty.
            if (LoginManager.getInstance().isLoggedIn()) {
                AccountInfo accountInfo = LoginManager.getInstance().getUserAccountInfo();
                nameEditText.setText(accountInfo.getFullName());
                emailEditText.setText(accountInfo.getEmail());
                subjectEditText.requestFocus();
            }
        }
        return view;
    }

    @OnClick(R.id.button_send)
    void onSendClicked() {
        KeyboardUtil.hideKeyboard(getActivity());
        String name = nameEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim().toLowerCase();
        String subject = subjectEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();

        if (isValid(name, email, subject, message)) {
            presenter.send(name, email, subject, message);
        }

    }

    /**
     * Stops at the first failing field in form order and gives it focus and an error. The format
     * check via Utility.isValidEmailAddress runs only after the email is known to be non-empty, so
     * an empty field gets the "empty" message instead of the "invalid" one.
     */
    private boolean isValid(String name, String email, String subject, String message) {
        if (TextUtils.isEmpty(name)) {
            nameEditText.requestFocus();
            nameEditText.setError(getString(R.string.error_empty_name));
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            emailEditText.requestFocus();
            emailEditText.setError(getString(R.string.error_empty_email));
            return false;
        }

        if (!Utility.isValidEmailAddress(email)) {
            emailEditText.requestFocus();
            emailEditText.setError(getString(R.string.error_invalid_email));
            return false;
        }

        if (TextUtils.isEmpty(subject)) {
            subjectEditText.requestFocus();
            subjectEditText.setError(getString(R.string.error_empty_subject));
            return false;
        }

        if (TextUtils.isEmpty(message)) {
            messageEditText.requestFocus();
            messageEditText.setError(getString(R.string.error_empty_message));
            return false;
        }

        return true;
    }

    private void setFonts() {
        sendButton.setTypeface(FontUtil.setCentaurRegularFont());
        subjectEditText.setTypeface(FontUtil.setCentaurRegularFont());
        messageEditText.setTypeface(FontUtil.setCentaurRegularFont());
        nameEditText.setTypeface(FontUtil.setCentaurRegularFont());
        emailEditText.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                getString(R.string.error_message_network),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message opens no dialog.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Only subject and message are cleared; name and email stay filled for another message.
     */
    @Override
    public void clear() {
        subjectEditText.getText().clear();
        messageEditText.getText().clear();
    }

    /**
     * Logs the user out, opens AccountActivity, then finishAffinity closes this activity and those
     * below it in the task, so Back cannot return to screens that need a session.
     */
    @Override
    public void onUnAuthorizedAccess() {
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }
}
