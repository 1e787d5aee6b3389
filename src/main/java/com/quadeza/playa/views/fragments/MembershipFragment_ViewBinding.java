/*
 * Assigns each @BindView field of MembershipFragment the view with the matching id in the inflated
 * layout, and clears those fields again on unbind. The constructor fills every field, and a
 * missing id or a view of the wrong type throws, naming the field. unbind nulls the same fields
 * and can succeed only once.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class MembershipFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MembershipFragment target;

  @UiThread
  public MembershipFragment_ViewBinding(MembershipFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.planNameTextView = Utils.findRequiredViewAsType(source, R.id.text_plan_name, "field 'planNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'amountTextView'", TextView.class);
    target.transactionIdLabelTextView = Utils.findRequiredViewAsType(source, R.id.text_label_transaction_id, "field 'transactionIdLabelTextView'", TextView.class);
    target.transactionIdTextView = Utils.findRequiredViewAsType(source, R.id.text_transaction_id, "field 'transactionIdTextView'", TextView.class);
    target.activationDateTextView = Utils.findRequiredViewAsType(source, R.id.text_activation_date, "field 'activationDateTextView'", TextView.class);
    target.expirationDateTextView = Utils.findRequiredViewAsType(source, R.id.text_expiration_date, "field 'expirationDateTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    target.topCardView = Utils.findRequiredViewAsType(source, R.id.top_card, "field 'topCardView'", CardView.class);
    target.stripeTextView = Utils.findRequiredViewAsType(source, R.id.text_stripe_payment_message, "field 'stripeTextView'", TextView.class);
    target.stripeLogoImageView = Utils.findRequiredViewAsType(source, R.id.image_stripe_logo, "field 'stripeLogoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipFragment target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references into the view tree, though
    // MembershipFragment still keeps its own view field.
    target.recyclerView = null;
    target.planNameTextView = null;
    target.amountTextView = null;
    target.transactionIdLabelTextView = null;
    target.transactionIdTextView = null;
    target.activationDateTextView = null;
    target.expirationDateTextView = null;
    target.progressBar = null;
    target.topCardView = null;
    target.stripeTextView = null;
    target.stripeLogoImageView = null;
  }
}
