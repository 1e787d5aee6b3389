/*
 * Read-only record of one payment as listed to TransactionsContract's View: invoice, plan name,
 * date, state, method, payer, card, amount with currency and a transaction id, all fixed by the
 * constructor with no setters.
 */
package com.quadeza.playa.models;

public class Transaction {
    /**
     * Numeric record id, separate from invoiceNumber and transactionId, which are strings.
     */
    private int id;
    private String invoiceNumber;
    private String membershipPlanName;
    /**
     * Payment date kept as a raw string; no parsing happens here.
     */
    private String paymentDate;
    private String paymentState;
    private String paymentMethod;
    private String payerId;
    /**
     * cardNumber is stored as whatever string was given, with no masking or checks in this class.
     */
    private String cardNumber;
    /**
     * amount is a double whose meaning depends on the currency field beside it.
     */
    private double amount;
    private String currency;
    private String transactionId;

    public Transaction(int id, String invoiceNumber, String membershipPlanName, String paymentDate, String paymentState, String paymentMethod, String payerId, String cardNumber, double amount, String currency, String transactionId) {
        this.id = id;
        this.invoiceNumber = invoiceNumber;
        this.membershipPlanName = membershipPlanName;
        this.paymentDate = paymentDate;
        this.paymentState = paymentState;
        this.paymentMethod = paymentMethod;
        this.payerId = payerId;
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.currency = currency;
        this.transactionId = transactionId;
    }

    public int getId() {
        return id;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getMembershipPlanName() {
        return membershipPlanName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
