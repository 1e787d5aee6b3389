package com.quadeza.playa.models;

/**
 * A state of the profile's state spinner.
 */
public class State {
    private int id;
    private String name;

    public State(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
