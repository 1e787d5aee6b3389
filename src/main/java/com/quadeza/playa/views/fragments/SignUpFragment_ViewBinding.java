/*
 * Connects SignUpFragment's layout to its fields and click handlers. The constructor finds each
 * required view by id and casts it to the field's declared type. It attaches listeners that call
 * onTermsConditionClicked for the checkbox and onSignUpClicked for the sign-up button. A missing
 * id or mismatched type fails at construction with the quoted field description. unbind nulls
 * every field and removes both listeners, and works only once per binding.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Kept so that unbind can detach the sign-up button's listener.
   */
  private View signUpClickView;

  /**
   * Kept so that unbind can detach the checkbox's listener.
   */
  private View termsConditionClickView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
    // The checkbox is both a field and a click target, so it is looked up once as a View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.check_terms_condition, "field 'termsCheckBox' and method 'onTermsConditionClicked'");
    target.termsCheckBox = Utils.castView(view, R.id.check_terms_condition, "field 'termsCheckBox'", AppCompatCheckBox.class);
    termsConditionClickView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so the terms screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsConditionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'signUpButton' and method 'onSignUpClicked'");
    target.signUpButton = Utils.castView(view, R.id.button_sign_up, "field 'signUpButton'", Button.class);
    signUpClickView = view;
    // Same debouncing applies here, so a double tap on sign-up triggers one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    target.registerTextView = Utils.findRequiredViewAsType(source, R.id.text_already_register, "field 'registerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.termsCheckBox = null;
    target.signUpButton = null;
    target.progressBar = null;
    target.registerTextView = null;

    // Removing the listeners stops the views from referencing the fragment after unbinding.
    termsConditionClickView.setOnClickListener(null);
    termsConditionClickView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
  }
}
