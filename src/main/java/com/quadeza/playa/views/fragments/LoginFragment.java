/*
 * Email and password login screen. onLoginClicked validates the fields and starts a chain through
 * the presenter: requestToken leads to onLoginSuccess, which requests account info.
 * onAccountInfoFetched then requests today's user preferences, and onPreferenceFetched opens
 * NavigationDrawerActivity and finishes the host activity. Sign-up, contact and forgotten-password
 * actions are handed to the host activity, which onAttach requires to implement
 * OnLoginFragmentInteractionListener. setCredentials can fill the fields and start the same login
 * path from code.
 */
package com.quadeza.playa.views.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.LoginContract;
import com.quadeza.playa.models.AccountInfo;
import com.quadeza.playa.presenters.LoginPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginFragment extends Fragment implements LoginContract.View {

    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.edit_password)
    EditText passwordEditText;
    @BindView(R.id.button_login)
    Button loginButton;
    @BindView(R.id.text_forgot_password)
    TextView forgotPasswordTextView;
    @BindView(R.id.text_new_user)
    TextView newUserTextView;
    @BindView(R.id.text_contact_us)
    TextView contactUsTextView;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    private String mEmail;
    private String mPassword;
    private OnLoginFragmentInteractionListener listener;
    private LoginContract.Presenter presenter;

    View view;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused, so later onCreateView calls skip
        // inflation and do not rebuild the spans or the presenter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_login, container, false);
            ButterKnife.bind(this, view);
            setFonts();

            SpannableString link = new SpannableString(getString(R.string.label_text_new_user));
            // Only the text from character 10 to the end is clickable and recoloured, with both
            // spans over the same range; LinkMovementMethod below is what lets the TextView pass
            // touches to the clickable span.
            link.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.openSignUp();
                }
            }, 10, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                link.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 10, link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newUserTextView.setText(link);
            newUserTextView.setMovementMethod(LinkMovementMethod.getInstance());
            presenter = new LoginPresenter(this);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the interface, since the
        // click handlers and the sign-up span call methods on listener directly.
        if (context instanceof OnLoginFragmentInteractionListener) {
            listener = (OnLoginFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.button_login)
    void onLoginClicked() {

        mEmail = emailEditText.getText().toString().trim().toLowerCase();
        mPassword = passwordEditText.getText().toString();

        // The email is checked before the password. An empty field stops the request, takes focus
        // and shows its error, and requestToken runs only when both fields are non-empty.
        if (TextUtils.isEmpty(mEmail)) {
            emailEditText.requestFocus();
            emailEditText.setError(getString(R.string.error_empty_email));
            return;
        }

        if (TextUtils.isEmpty(mPassword)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getString(R.string.error_empty_password));
            return;
        }
        presenter.requestToken(mEmail, mPassword);
    }

    @OnClick(R.id.text_contact_us)
    void onContactClicked() {
        listener.openContactUs();
    }

    @OnClick(R.id.text_forgot_password)
    void onForgotPasswordClicked() {
        listener.openForgotPassword();
    }

    private void setFonts() {
        loginButton.setTypeface(FontUtil.setCentaurRegularFont());
        emailEditText.setTypeface(FontUtil.setCentaurRegularFont());
        passwordEditText.setTypeface(FontUtil.setCentaurRegularFont());
        forgotPasswordTextView.setTypeface(FontUtil.setCentaurRegularFont());
        newUserTextView.setTypeface(FontUtil.setCentaurRegularFont());
        contactUsTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public void onUnAuthorizedAccess() {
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
        // Shown as a short Snackbar on the activity's root content view rather than as a dialog.
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {
        // An empty or null message shows no dialog.
        if (TextUtils.isEmpty(message))
            return;
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (TextUtils.isEmpty(message))
            return;
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public void onAccountInfoFetched(AccountInfo accountInfo) {
        // Second step of the chain: the account info itself is not used here; its arrival only
        // triggers the preference request for the current day id.
        presenter.requestUserPreferences(Utility.getCurrentDayId());
    }

    @Override
    public void onPreferenceFetched() {
        // Last step: starting the drawer activity and finishing the host ends the login flow.
        startActivity(new Intent(getActivity(), NavigationDrawerActivity.class));
        getActivity().finish();
    }

    @Override
    public void onLoginSuccess() {
        // First step after the token request succeeds.
        presenter.requestForAccountInfo();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void setCredentials(String email, String password) {
        mEmail = email;
        mPassword = password;
        // The fields are filled and the click performed only when the fragment is added and its
        // views are bound; otherwise the values stay in mEmail and mPassword alone. performClick
        // goes through the bound click listener into onLoginClicked, which reads the fields again
        // and runs the same checks.
        if (isAdded() && loginButton != null) {
            emailEditText.setText(mEmail);
            passwordEditText.setText(mPassword);
            //automatic login
            loginButton.performClick();
        }
    }

    public interface OnLoginFragmentInteractionListener {
        void openContactUs();

        void openForgotPassword();

        void openSignUp();
    }
}
