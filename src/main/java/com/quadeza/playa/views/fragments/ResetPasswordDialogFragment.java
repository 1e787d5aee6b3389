/*
 * Shows a dialog where the user enters an email, a one-time code and a new password. It checks
 * that none of them is empty, then passes them to a presenter that performs the reset and reports
 * back through the View methods here. onCreateView binds the views, sets fonts and creates the
 * presenter, so the submit handler can work only after the view exists. The presenter drives the
 * progress bar, alerts and network errors. On success the dialog forwards the message to the
 * registered callback and then closes itself.
 */
package com.quadeza.playa.views.fragments;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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
import com.quadeza.playa.contracts.ResetPasswordContract;
import com.quadeza.playa.presenters.ResetPasswordPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;

public class ResetPasswordDialogFragment extends DialogFragment implements ResetPasswordContract.View {

    @BindView(R.id.button_submit)
    Button submitButton;
    @BindView(R.id.edit_password)
    EditText passwordEditText;
    @BindView(R.id.edit_otp)
    EditText otpEditText;
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    /**
     * Created in onCreateView with this dialog as its view, and null until then.
     */
    private ResetPasswordContract.Presenter presenter;
    /**
     * Set through setResetPasswordCallback. It must be registered before a reset can complete,
     * because onResetSuccess calls it directly.
     */
    private ResetPasswordCallback callback;

    public ResetPasswordDialogFragment() {
        //empty constructor
    }

    public static ResetPasswordDialogFragment newInstance() {
        return new ResetPasswordDialogFragment();
    }

    public void setResetPasswordCallback(ResetPasswordCallback listener) {
        this.callback = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the standard
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        ButterKnife.bind(this, view);
        setFont();
        setCancelable(true);
        presenter = new ResetPasswordPresenter(this);
        return view;
    }

    @OnClick(R.id.button_submit)
    void onSubmitClicked() {
        String email = emailEditText.getText().toString().trim().toLowerCase();
        String otp = otpEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (isValid(email, otp, password)) {
            presenter.resetPassword(email, otp, password);
        }
    }

    @OnClick(R.id.btnCancel)
    void onCloseClicked() {
        dismiss();
    }

    private void setFont() {
        submitButton.setTypeface(FontUtil.setCentaurRegularFont());
        otpEditText.setTypeface(FontUtil.setCentaurRegularFont());
        emailEditText.setTypeface(FontUtil.setCentaurRegularFont());
        passwordEditText.setTypeface(FontUtil.setCentaurRegularFont());
    }

    /**
     * Checks the fields in the order email, code, password and stops at the first empty one,
     * focusing it and showing its error. For example, if both email and code are empty, only the
     * email is marked. A code made only of spaces passes, because it is not trimmed.
     */
    private boolean isValid(String email, String otp, String password) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.requestFocus();
            emailEditText.setError(getString(R.string.error_empty_email));
            return false;
        }

        if (TextUtils.isEmpty(otp)) {
            otpEditText.requestFocus();
            otpEditText.setError(getString(R.string.error_empty_otp));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getString(R.string.error_empty_password));
            return false;
        }
        return true;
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
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message shows nothing.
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
        // The presenter can ask this before touching views. It is true only while the fragment is
        // added to an activity.
        return isAdded();
    }

    @Override
    public void onResetSuccess(String message) {
        // The callback receives the message before the dialog is dismissed.
        callback.onDialogClosed(message);
        dismiss();
    }

    public interface ResetPasswordCallback {

        void onDialogClosed(String message);

    }
}
