/*
 * Read-only holder for a user's full name, email and membership flag, all fixed by the constructor
 * with no setters; LoginContract's View receives it once account info is fetched.
 */
package com.quadeza.playa.models;

public class AccountInfo {
    private String fullName;
    private String email;
    private boolean hasValidMembership;

    public AccountInfo(String fullName, String email, boolean hasValidMembership) {
        this.fullName = fullName;
        this.email = email;
        this.hasValidMembership = hasValidMembership;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public boolean hasValidMembership() {
        return hasValidMembership;
    }
}
