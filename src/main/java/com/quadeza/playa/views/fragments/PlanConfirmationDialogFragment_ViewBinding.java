/*
 * Connects a PlanConfirmationDialogFragment to the views inside a root view, and later disconnects
 * it. The constructor looks up each required view by id, casts it to the field's widget type and
 * assigns it to the fragment. It also sends clicks on three views to the fragment's apply,
 * continue and close handlers. The three clicked views are kept so that unbind can remove their
 * listeners after it has nulled the fragment's fields. Bindings can be cleared only once, because
 * unbind throws if the target has already been released.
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

public class PlanConfirmationDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are bound; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private PlanConfirmationDialogFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View applyClickView;

  private View continueClickView;

  private View closeClickView;

  @UiThread
  public PlanConfirmationDialogFragment_ViewBinding(final PlanConfirmationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with this description if the layout has no view with the given
    // id, so a missing id shows up as soon as the binding is built.
    view = Utils.findRequiredView(source, R.id.button_apply, "field 'applyButton' and method 'onApplyClicked'");
    target.applyButton = Utils.castView(view, R.id.button_apply, "field 'applyButton'", Button.class);
    applyClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the first click has been
    // handled, so onApplyClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.confirmationMessage = Utils.findRequiredViewAsType(source, R.id.confirmation_message, "field 'confirmationMessage'", TextView.class);
    target.validityTextView = Utils.findRequiredViewAsType(source, R.id.text_validity, "field 'validityTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'amountTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.text_discount, "field 'discountTextView'", TextView.class);
    target.payableAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_payable_amount, "field 'payableAmountTextView'", TextView.class);
    target.couponCodeEditText = Utils.findRequiredViewAsType(source, R.id.edit_coupon_code, "field 'couponCodeEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    // This view is bound only for its click; the fragment has no field for it.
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
    PlanConfirmationDialogFragment target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyButton = null;
    target.continueButton = null;
    target.confirmationMessage = null;
    target.validityTextView = null;
    target.amountTextView = null;
    target.discountTextView = null;
    target.payableAmountTextView = null;
    target.couponCodeEditText = null;
    target.progressBar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the fragment.
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
