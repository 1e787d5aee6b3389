package com.quadeza.playa.models;

/**
 * One row of the preferences list: a label and the chosen value.
 */
public class Preference {
    private String label;
    private String value;

    public Preference(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
