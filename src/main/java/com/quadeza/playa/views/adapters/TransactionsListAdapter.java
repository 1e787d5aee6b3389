/*
 * Renders payment transactions in a RecyclerView. Most lines come from a string resource template
 * in which "@" is replaced by the transaction's value, and the value part is then made bold and
 * colorPrimaryDark. Amount and date are styled in full instead. Payer id and card number lines are
 * hidden when empty. Both the templates and the colour are resolved through the Context captured
 * in onCreateViewHolder, so binding relies on a holder having been created.
 */
package com.quadeza.playa.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadeza.playa.R;
import com.quadeza.playa.models.Transaction;
import com.quadeza.playa.utils.DateUtils;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.Utility;

import java.util.List;

public class TransactionsListAdapter extends RecyclerView.Adapter<TransactionsListAdapter.TransactionViewHolder> {

    private List<Transaction> transactions;
    /**
     * Null until the first onCreateViewHolder call; string templates and the span colour both
     * depend on it.
     */
    private Context context;

    public TransactionsListAdapter(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // String.replace substitutes every "@" in a template, and the two-argument
        // setSpannableString styles only the trailing characters of the result. The value
        // therefore has to end the template for the styled range to match it.
        Transaction transaction = transactions.get(position);

        //Formatting String for Invoice No
        String invoiceNumber = context.getString(R.string.invoice_number).replace("@",
                transaction.getInvoiceNumber());

        //Formatting String for Plan Name
        String planName = context.getString(R.string.plan).replace("@",
                transaction.getMembershipPlanName());

        //Formatting String for Status
        String status = context.getString(R.string.status).replace("@",
                transaction.getPaymentState());

        //Formatting String for Payment Method
        String paymentMethod = context.getString(R.string.payment_method).replace("@",
                transaction.getPaymentMethod());

        //Formatting String for Transaction Id
        String transactionId = context.getString(R.string.transaction_id).replace("@",
                transaction.getTransactionId());

        holder.invoiceNoTextView.setText(setSpannableString(invoiceNumber, transaction.getInvoiceNumber()));
        holder.planNameTextView.setText(setSpannableString(planName, transaction.getMembershipPlanName()));
        // Amount and date have no template, so the one-argument helper styles their whole text.
        holder.amountTextView.setText(setSpannableString(Utility.formatNumber(transaction.getAmount())));
        holder.statusTextView.setText(setSpannableString(status, transaction.getPaymentState()));
        holder.dateTimeTextView.setText(setSpannableString(DateUtils.formatDate(transaction.getPaymentDate())));

        // TextUtils.isEmpty treats null and "" alike, so either hides the line. The VISIBLE branch
        // is needed because a recycled row may have been hidden by an earlier transaction.
        if (TextUtils.isEmpty(transaction.getPayerId())) {
            holder.payerIdTextView.setVisibility(View.GONE);
        } else {
            //Formatting String for Payer Id
            String payerId = context.getString(R.string.payer_id).replace("@",
                    transaction.getPayerId());
            holder.payerIdTextView.setVisibility(View.VISIBLE);
            holder.payerIdTextView.setText(setSpannableString(payerId, transaction.getPayerId()));
        }

        // Same hide/show rule as the payer id, applied to the card number.
        if (TextUtils.isEmpty(transaction.getCardNumber())) {
            holder.cardNoTextView.setVisibility(View.GONE);
        } else {
            //Formatting String for Card No
            String cardNumber = context.getString(R.string.card_no).replace("@",
                    transaction.getCardNumber());
            holder.cardNoTextView.setVisibility(View.VISIBLE);
            holder.cardNoTextView.setText(setSpannableString(cardNumber, transaction.getCardNumber()));
        }

        holder.paymentMethodTextView.setText(setSpannableString(paymentMethod, transaction.getPaymentMethod()));
        holder.transactionIdTextView.setText(setSpannableString(transactionId, transaction.getTransactionId()));
        // The typeface is set on all nine views, including ones just hidden.
        holder.invoiceNoTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.planNameTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.amountTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.statusTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.dateTimeTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.payerIdTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.cardNoTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.paymentMethodTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.transactionIdTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Styles the last subText.length() characters of wholeText, assuming the substituted value
     * sits at the end. For example, "Plan: Gold" (length 10) with "Gold" (length 4) gives start 6,
     * so positions 6 to 10 become bold and coloured. A subText longer than wholeText would give a
     * negative start, which setSpan rejects.
     */
    private SpannableStringBuilder setSpannableString(String wholeText, String subText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(wholeText);
        int start = wholeText.length() - subText.length();

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, start, wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        sb.setSpan(colorSpan, start, wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Applies bold and colour over the full text, from 0 to its length.
     */
    private SpannableStringBuilder setSpannableString(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        sb.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Its fields are filled by the generated TransactionViewHolder binding that ButterKnife.bind
     * invokes in the constructor.
     */
    class TransactionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_invoice_no)
        TextView invoiceNoTextView;
        @BindView(R.id.text_plan_name)
        TextView planNameTextView;
        @BindView(R.id.text_amount)
        TextView amountTextView;
        @BindView(R.id.text_status)
        TextView statusTextView;
        @BindView(R.id.text_date_time)
        TextView dateTimeTextView;
        @BindView(R.id.text_payer_id)
        TextView payerIdTextView;
        @BindView(R.id.text_card_no)
        TextView cardNoTextView;
        @BindView(R.id.text_payment_method)
        TextView paymentMethodTextView;
        @BindView(R.id.text_transaction_id)
        TextView transactionIdTextView;


        public TransactionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
