/*
 * Wires ChangePasswordFragment's annotated fields to views in its layout and routes taps on the
 * save button to onSaveClicked. The constructor looks up each required view by id, and
 * ButterKnife's Utils throws when a view is missing or of the wrong type. unbind clears the fields
 * and the listener again.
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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View saveClickView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_current_password, "field 'currentPasswordEditText'", EditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'newPasswordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'confirmPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.button_save, "field 'saveButton'", Button.class);
    // Kept so unbind can detach the listener after the fragment's saveButton field has been
    // nulled.
    saveClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // send two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Guards against a second unbind. Nulling target first means this binding cannot clear a
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;
    target.saveButton = null;
    target.progressBar = null;

    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
