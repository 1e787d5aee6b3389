/*
 * Lets a user request a password recovery by email and, separately, open a dialog to reset the
 * password with a code already received. Unlike the other forms, onCreateView has no cached view:
 * each call inflates, binds and creates a new ForgotPasswordPresenter. The reset click passes the
 * normalized email to presenter.recoverPassword. The dialog reports its result through
 * onDialogClosed, which shows it and then leaves the screen.
 */
package com.quadeza.playa.views.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.quadeza.playa.contracts.ForgotPasswordContract;
import com.quadeza.playa.presenters.ForgotPasswordPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.KeyboardUtil;

public class ForgotPasswordFragment extends Fragment implements ForgotPasswordContract.View, ResetPasswordDialogFragment.ResetPasswordCallback {


    @BindView(R.id.text_forgot_password_label)
    TextView forgotPasswordTextView;
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.button_reset)
    Button resetButton;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.button_has_otp)
    Button haveOtpButton;


    private ForgotPasswordContract.Presenter presenter;


    public ForgotPasswordFragment() {
        // Required empty public constructor
    }

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        presenter = new ForgotPasswordPresenter(this);
        setFonts();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setFonts() {
        resetButton.setTypeface(FontUtil.setCentaurRegularFont());
        haveOtpButton.setTypeface(FontUtil.setCentaurRegularFont());
        emailEditText.setTypeface(FontUtil.setCentaurRegularFont());
        forgotPasswordTextView.setTypeface(FontUtil.setCentaurRegularFont());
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
     * The email is trimmed and lowercased but only checked for emptiness here. The keyboard is
     * hidden only when the request actually goes to the presenter.
     */
    @OnClick(R.id.button_reset)
    void onResetClicked() {
        String email = emailEditText.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(email)) {
            emailEditText.requestFocus();
            emailEditText.setError(getString(R.string.error_empty_email));
            return;
        }
        KeyboardUtil.hideKeyboard(getActivity());
        presenter.recoverPassword(email);
    }

    /**
     * Registers this fragment as the dialog's callback before showing it, so its result comes back
     * through onDialogClosed. The dialog goes on the activity's framework fragment manager, not
     * the support one.
     */
    @OnClick(R.id.button_has_otp)
    void onHaveOtpClicked() {
        ResetPasswordDialogFragment dialogFragment = ResetPasswordDialogFragment.newInstance();
        dialogFragment.setResetPasswordCallback(this);
        dialogFragment.show(getActivity().getFragmentManager(), "Message Detail");
    }

    /**
     * Shows the dialog's message in a plain alert. Pressing OK closes it and goes back, leaving
     * this screen.
     */
    @Override
    public void onDialogClosed(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        getActivity().onBackPressed();
                    }
                });

        final AlertDialog alert = builder.show();
        // The message view exists only once show() has built the dialog, so it is looked up
        // afterwards to center its text.
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }
}
