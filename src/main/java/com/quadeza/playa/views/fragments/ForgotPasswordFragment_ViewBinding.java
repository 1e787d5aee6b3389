/*
 * Wires ForgotPasswordFragment's label, email field, progress bar and two buttons to its layout,
 * and routes taps on the reset and "have OTP" buttons to onResetClicked and onHaveOtpClicked.
 * ButterKnife's Utils throws when a required id is missing or has the wrong type. unbind clears
 * the fields and both listeners.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View resetClickView;

  private View haveOtpClickView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.text_forgot_password_label, "field 'forgotPasswordTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'resetButton' and method 'onResetClicked'");
    target.resetButton = Utils.castView(view, R.id.button_reset, "field 'resetButton'", Button.class);
    // Stored before the local view variable is reused for the second button, so unbind can still
    // reach this one.
    resetClickView = view;
    // Debouncing keeps repeated quick taps from sending several recovery requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
    // The same local variable is reassigned; from here on it refers to the OTP button.
    view = Utils.findRequiredView(source, R.id.button_has_otp, "field 'haveOtpButton' and method 'onHaveOtpClicked'");
    target.haveOtpButton = Utils.castView(view, R.id.button_has_otp, "field 'haveOtpButton'", Button.class);
    haveOtpClickView = view;
    // Debouncing also keeps a double tap from opening the reset dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHaveOtpClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A repeated unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordTextView = null;
    target.emailEditText = null;
    target.resetButton = null;
    target.haveOtpButton = null;
    target.progressBar = null;

    // Both stored click views lose their listeners, which drops the anonymous classes' references
    // to the fragment.
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    haveOtpClickView.setOnClickListener(null);
    haveOtpClickView = null;
  }
}
