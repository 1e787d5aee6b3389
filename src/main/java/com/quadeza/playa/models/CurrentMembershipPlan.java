/*
 * Read-only record of the user's current membership: a record id, the plan id and name, the
 * amount, start, end and creation dates, and an invoice number, all set once by the constructor.
 * MembershipContract's View receives it through onCurrentPlanFetched.
 */
package com.quadeza.playa.models;

public class CurrentMembershipPlan {
    /**
     * Id of this record, kept separate from membershipPlanId.
     */
    private int id;
    private int membershipPlanId;
    private String membershipPlanName;
    private int amount;
    /**
     * Dates are kept as unparsed strings; nothing here converts or checks them.
     */
    private String startDate;
    private String endDate;
    private String createdAt;
    private String invoiceNumber;

    public CurrentMembershipPlan(int id, int membershipPlanId, String membershipPlanName, int amount, String startDate, String endDate, String createdAt, String invoiceNumber) {
        this.id = id;
        this.membershipPlanId = membershipPlanId;
        this.membershipPlanName = membershipPlanName;
        this.amount = amount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.createdAt = createdAt;
        this.invoiceNumber = invoiceNumber;
    }

    public int getId() {
        return id;
    }

    public int getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getMembershipPlanName() {
        return membershipPlanName;
    }

    public int getAmount() {
        return amount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
}
