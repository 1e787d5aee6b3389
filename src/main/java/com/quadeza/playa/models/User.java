/*
 * Holds one profile as ten values that only the constructor sets; with no setters, changing any
 * value means building a new User.
 */
package com.quadeza.playa.models;

/**
 * The profile as account (GET) returns it and as the profile screen sends it back.
 */
public class User {
    private String fullName;
    private String email;
    private short gender;
    /**
     * The state is held twice, as stateId and as stateName; the constructor stores both as given
     * and does not check that they name the same state.
     */
    private int stateId;
    /**
     * Kept as the text the caller passes; nothing here parses or checks the date format.
     */
    private String dateOfBirth;
    private String phoneNumber;
    private String address;
    private String city;
    private String stateName;
    private String zipCode;

    /**
     * Eight of the ten parameters are Strings, so passing two of them in the wrong order still
     * compiles; callers must keep this exact order.
     */
    public User(String fullName, String email, short gender, int stateId, String dateOfBirth, String phoneNumber,
                String address, String city, String stateName, String zipCode) {
        this.fullName = fullName;
        this.email = email;
        this.gender = gender;
        this.stateId = stateId;
        this.dateOfBirth = dateOfBirth;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.city = city;
        this.stateName = stateName;
        this.zipCode = zipCode;
    }

    public String getFullName() {
        return fullName;
    }

    public short getGender() {
        return gender;
    }

    public int getStateId() {
        return stateId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }
}
