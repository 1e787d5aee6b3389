/*
 * Wires ContactUsFragment's annotated fields to the views in its layout and routes taps on the
 * send button to onSendClicked. Each lookup uses ButterKnife's Utils, which throws when the id is
 * missing or the view has the wrong type. unbind nulls the fragment's view fields and removes the
 * click listener.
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

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View sendClickView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.edit_subject, "field 'subjectEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'onSendClicked'");
    target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", Button.class);
    // Held separately so unbind can remove the listener even after the fragment's sendButton field
    // is cleared.
    sendClickView = view;
    // Debouncing keeps a quick double tap from sending the same message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind fails loudly because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.emailEditText = null;
    target.subjectEditText = null;
    target.messageEditText = null;
    target.sendButton = null;
    target.progressBar = null;

    // Detaching the listener drops its reference to the fragment captured in the anonymous class.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
