/*
 * Collects name, email, phone and password for a new account, validates them locally, and hands
 * them to a presenter that registers the user and calls back through the View methods. The hosting
 * activity must implement OnSignUpFragmentInteractionListener, which onAttach checks. That
 * listener is told about a successful registration, with the entered credentials, and about taps
 * on the "already registered" link. Tapping the terms checkbox opens a terms screen, and its
 * result decides whether the box ends up checked. The inflated view is cached in a field, so
 * recreating the view reuses the same layout, bindings and presenter.
 */
package com.quadeza.playa.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.SignUpContract;
import com.quadeza.playa.presenters.SignUpPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.TermsConditionsActivity;

/**
 * A simple {@link Fragment} subclass. Activities that create an instance of this fragment must
 * implement the {@link OnSignUpFragmentInteractionListener} interface to handle interaction events.
 */
public class SignUpFragment extends Fragment implements SignUpContract.View {

    @BindView(R.id.button_sign_up)
    Button signUpButton;

    @BindView(R.id.edit_password)
    EditText passwordEditText;

    @BindView(R.id.check_terms_condition)
    AppCompatCheckBox termsCheckBox;

    @BindView(R.id.edit_name)
    EditText nameEditText;

    @BindView(R.id.edit_email)
    EditText emailEditText;

    @BindView(R.id.edit_phone)
    EditText phoneEditText;

    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    @BindView(R.id.text_already_register)
    TextView registerTextView;

    /**
     * Set in onAttach and cleared in onDetach. Both the span click and registration success go
     * through it.
     */
    private OnSignUpFragmentInteractionListener listener;
    private SignUpContract.Presenter presenter;

    /**
     * The cached root view. Once set, onCreateView returns it unchanged instead of inflating
     * again.
     */
    View view;

    public SignUpFragment() {
        // Required empty public constructor
    }

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener throws here at attach time, so a wrong host
        // fails before any callback is needed.
        if (context instanceof OnSignUpFragmentInteractionListener) {
            listener = (OnSignUpFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSignUpFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only on the first view creation. Later calls reuse the bound views and the
        // presenter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sign_up, container, false);
            ButterKnife.bind(this, view);
            SpannableString clickableString = new SpannableString(getString(R.string.label_text_already_registered));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onRegisteredAlreadyClicked();
                }
            };
            // Both spans cover character index 25 through the end of the string, so only that tail
            // is clickable and colored. A resource string shorter than 25 characters would make
            // setSpan throw.
            clickableString.setSpan(clickableSpan, 25, clickableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 25, clickableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            registerTextView.setText(clickableString);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps on the text.
            registerTextView.setMovementMethod(LinkMovementMethod.getInstance());
            setFonts();
            presenter = new SignUpPresenter(this);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of the terms screen, leaves the
        // box unchecked. The request code is not examined.
        if (resultCode == Activity.RESULT_OK) {
            termsCheckBox.setChecked(true);
        } else {
            termsCheckBox.setChecked(false);
        }
    }

    /**
     * A tap first toggles the checkbox and then opens the terms screen, whose result in
     * onActivityResult overrides that toggle.
     */
    @OnClick(R.id.check_terms_condition)
    void onTermsConditionClicked() {
        startActivityForResult(new Intent(getActivity(), TermsConditionsActivity.class), 345);
    }

    private void setFonts() {
        nameEditText.setTypeface(FontUtil.setCentaurRegularFont());
        emailEditText.setTypeface(FontUtil.setCentaurRegularFont());
        passwordEditText.setTypeface(FontUtil.setCentaurRegularFont());
        signUpButton.setTypeface(FontUtil.setCentaurRegularFont());
        termsCheckBox.setTypeface(FontUtil.setCentaurRegularFont());
        phoneEditText.setTypeface(FontUtil.setCentaurRegularFont());
        registerTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }


    @OnClick(R.id.button_sign_up)
    void onSignUpClicked() {
        String name = nameEditText.getText().toString().trim();
        // Name and email are trimmed and the email is lower-cased. Phone and password are taken
        // exactly as typed.
        String email = emailEditText.getText().toString().trim().toLowerCase();
        String password = passwordEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        if (isValid(name, email, phone, password)) {
            presenter.register(name, email, password, phone);
        }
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

    /**
     * The toast is shown first, then the listener receives the username and password to continue
     * with.
     */
    @Override
    public void onRegistrationSuccess(String message, String userName, String password) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        listener.onSignUpSuccess(userName, password);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached activity from being held by this fragment.
        listener = null;
    }

    /**
     * Checks in a fixed order: name, email present, email format, phone present, phone length,
     * password present, password length, then terms. The first failure focuses its field, shows
     * its error and returns false, so only one error appears at a time.
     */
    private boolean isValid(String name, String email, String phone, String password) {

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

        if (TextUtils.isEmpty(phone)) {
            phoneEditText.requestFocus();
            phoneEditText.setError(getString(R.string.error_empty_phone));
            return false;
        }

        // For a phone shorter than 10 characters, the "@" in the message is replaced by the actual
        // length. For example, "98765" shows 5. The length counts every character, not only
        // digits.
        if (phone.length() < 10) {
            phoneEditText.requestFocus();
            phoneEditText.setError(getString(R.string.error_empty_wrong_phone).replace("@", String.valueOf(phone.length())));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getString(R.string.error_empty_password));
            return false;
        }
        // The password must be between AppConstant.PASSWORD_MIN_LENGTH and 50 characters
        // inclusive. A 51-character password fails with the same message as a short one.
        if (!(password.length() >= AppConstant.PASSWORD_MIN_LENGTH && password.length() <= 50)) {
            passwordEditText.requestFocus();
            passwordEditText.setError(getString(R.string.error_min_password));
            return false;
        }

        // An unaccepted terms box is reported with a toast rather than a field error.
        if (!termsCheckBox.isChecked()) {
            Toast.makeText(getActivity(), "Please accept terms and conditions.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnSignUpFragmentInteractionListener {
        void onSignUpSuccess(String userName, String password);

        void onRegisteredAlreadyClicked();
    }
}
