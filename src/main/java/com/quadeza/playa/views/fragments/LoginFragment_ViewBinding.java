/*
 * ButterKnife binder for LoginFragment. The constructor assigns seven view fields and attaches
 * click listeners that call onForgotPasswordClicked, onContactClicked and onLoginClicked; unbind
 * nulls the fields and detaches those listeners. The three clickable views are kept in their own
 * fields, so unbind can still reach them after the fragment's fields are cleared. A missing or
 * wrongly typed view throws during construction, and a second unbind throws because target is
 * already null.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginClickView;

  private View contactClickView;

  private View forgotPasswordClickView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A view that carries both a field and a click handler is looked up once as a plain View and
    // then cast, so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_forgot_password, "field 'forgotPasswordTextView' and method 'onForgotPasswordClicked'");
    target.forgotPasswordTextView = Utils.castView(view, R.id.text_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
    forgotPasswordClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    target.newUserTextView = Utils.findRequiredViewAsType(source, R.id.text_new_user, "field 'newUserTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_contact_us, "field 'contactUsTextView' and method 'onContactClicked'");
    target.contactUsTextView = Utils.castView(view, R.id.text_contact_us, "field 'contactUsTextView'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClicked();
      }
    });
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.button_login, "field 'loginButton'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordTextView = null;
    target.newUserTextView = null;
    target.contactUsTextView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.progressBar = null;

    // Listeners are removed after the fields are nulled; each captured target, so detaching them
    // means these views no longer reach the fragment through them.
    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
