/*
 * One plan as listed to MembershipContract's View: id, name, amount, validity and whether it is
 * the user's current plan, all set in the constructor.
 */
package com.quadeza.playa.models;

public class MembershipPlans {
    private int id;
    private String name;
    /**
     * Stored as a double, unlike the int amount in CurrentMembershipPlan.
     */
    private double amount;
    private int validity;
    private boolean isCurrentPlan;

    public MembershipPlans(int id, String name, double amount, int validity, boolean isCurrentPlan) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.validity = validity;
        this.isCurrentPlan = isCurrentPlan;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public int getValidity() {
        return validity;
    }

    public boolean isCurrentPlan() {
        return isCurrentPlan;
    }
}
