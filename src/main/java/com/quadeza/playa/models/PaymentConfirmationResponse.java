/*
 * Payment confirmation payload passed to MembershipContract's sendPaymentDetails. Its fields are
 * set by the constructor or by Gson, and orderNo and platform can be replaced afterwards through
 * their setters.
 */
package com.quadeza.playa.models;

import com.google.gson.annotations.SerializedName;

public class PaymentConfirmationResponse {
    /**
     * Gson reads and writes this field under the JSON key create_time; the other fields use their
     * own names unless a naming policy is configured.
     */
    @SerializedName("create_time")
    private String createdTime;
    private String id;
    private String intent;
    private String state;
    private String orderNo;
    private String platform;

    public PaymentConfirmationResponse(String createdTime, String id, String intent, String state, String orderNo, String platform) {
        this.createdTime = createdTime;
        this.id = id;
        this.intent = intent;
        this.state = state;
        this.orderNo = orderNo;
        this.platform = platform;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getIntent() {
        return intent;
    }

    public String getState() {
        return state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlatform() {
        return platform;
    }
}
