/*
 * Wires the reset dialog's layout to its fields and click handlers. The constructor looks up each
 * required view by id and casts it to the field's type. It also attaches listeners that call
 * onSubmitClicked for the submit button and onCloseClicked for the cancel button. A missing id or
 * wrong view type fails in the constructor, and the quoted description names the field or method
 * involved. unbind reverses all of this and may run only once per binding.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class ResetPasswordDialogFragment_ViewBinding implements Unbinder {
  private ResetPasswordDialogFragment target;

  /**
   * Kept so that unbind can detach the listener set on the submit button.
   */
  private View submitClickView;

  private View closeClickView;

  @UiThread
  public ResetPasswordDialogFragment_ViewBinding(final ResetPasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClicked'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", Button.class);
    submitClickView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.edit_otp, "field 'otpEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    // The cancel button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCloseClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.submitButton = null;
    target.passwordEditText = null;
    target.otpEditText = null;
    target.emailEditText = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding references back to the dialog through
    // the anonymous classes.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
