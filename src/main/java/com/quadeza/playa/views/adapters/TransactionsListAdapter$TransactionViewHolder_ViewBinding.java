/*
 * Finds the nine TextViews of a transaction row and stores them into the
 * TransactionsListAdapter.TransactionViewHolder fields. Unbind nulls each of them in the same
 * order. There is no click handling.
 */
package com.quadeza.playa.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class TransactionsListAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  private TransactionsListAdapter.TransactionViewHolder target;

  @UiThread
  public TransactionsListAdapter$TransactionViewHolder_ViewBinding(
      TransactionsListAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and checked against TextView, and the quoted field name is the label
    // used if it fails.
    target.invoiceNoTextView = Utils.findRequiredViewAsType(source, R.id.text_invoice_no, "field 'invoiceNoTextView'", TextView.class);
    target.planNameTextView = Utils.findRequiredViewAsType(source, R.id.text_plan_name, "field 'planNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'amountTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTextView'", TextView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_date_time, "field 'dateTimeTextView'", TextView.class);
    target.payerIdTextView = Utils.findRequiredViewAsType(source, R.id.text_payer_id, "field 'payerIdTextView'", TextView.class);
    target.cardNoTextView = Utils.findRequiredViewAsType(source, R.id.text_card_no, "field 'cardNoTextView'", TextView.class);
    target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.text_payment_method, "field 'paymentMethodTextView'", TextView.class);
    target.transactionIdTextView = Utils.findRequiredViewAsType(source, R.id.text_transaction_id, "field 'transactionIdTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsListAdapter.TransactionViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new bound view needs a
    // matching line in both places.
    target.invoiceNoTextView = null;
    target.planNameTextView = null;
    target.amountTextView = null;
    target.statusTextView = null;
    target.dateTimeTextView = null;
    target.payerIdTextView = null;
    target.cardNoTextView = null;
    target.paymentMethodTextView = null;
    target.transactionIdTextView = null;
  }
}
