/*
 * Collects the current password, a new password and its confirmation, checks them on the device
 * and passes them to a ChangePasswordPresenter. onCreateView inflates and binds the layout once,
 * creates the presenter and applies fonts. After that the presenter drives the screen back through
 * the contract callbacks: progress, alerts, the network error and clearPassword. The save button's
 * click hides the keyboard, reads the three fields and runs isValid. It calls
 * presenter.changePassword only when every check passes.
 */
package com.quadeza.playa.views.fragments;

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
import com.quadeza.playa.contracts.ChangePasswordContract;
import com.quadeza.playa.presenters.ChangePasswordPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.KeyboardUtil;

public class ChangePasswordFragment extends Fragment implements ChangePasswordContract.View {

    /**
     * Cached root view, so later onCreateView calls return the same inflated and bound hierarchy,
     * with any typed text, instead of building a new one.
     */
    View view;

    @BindView(R.id.edit_current_password)
    EditText currentPasswordEditText;
    @BindView(R.id.edit_new_password)
    EditText newPasswordEditText;
    @BindView(R.id.edit_confirm_password)
    EditText confirmPasswordEditText;
    @BindView(R.id.button_save)
    Button saveButton;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    /**
     * Stays null until the first onCreateView, which creates it together with the cached view.
     */
    private ChangePasswordContract.Presenter presenter;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation, binding, presenter creation and font setup run only on the first call for
        // this fragment instance; every later call reuses them.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_password, container, false);
            // Must run before setFonts, because setFonts dereferences the fields that this bind
            // call fills.
            ButterKnife.bind(this, view);
            presenter = new ChangePasswordPresenter(this);
            setFonts();
        }
        return view;
    }

    private void setFonts() {
        saveButton.setTypeface(FontUtil.setCentaurRegularFont());
        currentPasswordEditText.setTypeface(FontUtil.setCentaurRegularFont());
        newPasswordEditText.setTypeface(FontUtil.setCentaurRegularFont());
        confirmPasswordEditText.setTypeface(FontUtil.setCentaurRegularFont());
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
        // TextUtils.isEmpty is true for both null and "", so neither one opens a dialog.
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

    /**
     * Reflects whether the fragment is attached to an activity, which getActivity-based callbacks
     * here depend on.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void clearPassword() {
        currentPasswordEditText.getText().clear();
        newPasswordEditText.getText().clear();
        confirmPasswordEditText.getText().clear();
    }


    /**
     * Reached through the debouncing listener set up in ChangePasswordFragment_ViewBinding. The
     * keyboard is hidden before validation, so it closes even when the input is rejected.
     * Passwords are not trimmed, so spaces count toward length and must match exactly.
     */
    @OnClick(R.id.button_save)
    void onSaveClicked() {
        KeyboardUtil.hideKeyboard(getActivity());
        String currentPassword = currentPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        if (isValid(currentPassword, newPassword, confirmPassword)) {
            presenter.changePassword(currentPassword, newPassword, confirmPassword);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets focus and an inline
     * error. For example, an empty current password with a filled new one reports only the
     * current-password error. The confirmation has no length check of its own: it must equal the
     * new password, which has already passed the minimum.
     */
    private boolean isValid(String currentPassword, String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            currentPasswordEditText.requestFocus();
            currentPasswordEditText.setError(getString(R.string.error_empty_current_password));
            return false;
        }
        if (currentPassword.length() < AppConstant.PASSWORD_MIN_LENGTH) {
            currentPasswordEditText.requestFocus();
            currentPasswordEditText.setError(getString(R.string.error_min_password));
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordEditText.requestFocus();
            newPasswordEditText.setError(getString(R.string.error_empty_new_password));
            return false;
        }
        if (newPassword.length() < AppConstant.PASSWORD_MIN_LENGTH) {
            newPasswordEditText.requestFocus();
            newPasswordEditText.setError(getString(R.string.error_min_password));
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordEditText.requestFocus();
            confirmPasswordEditText.setError(getString(R.string.error_empty_confirm_password));
            return false;
        }
        // String.equals is exact and case-sensitive, so "Secret1" against "secret1" fails here.
        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordEditText.requestFocus();
            confirmPasswordEditText.setError(getString(R.string.error_mismatch_confirm_password));
            return false;
        }
        return true;
    }
}
