package com.quadeza.playa.models;

/**
 * One entry of a master list (intensity levels, locations, workout types, durations).
 */
public class GetApiResponse {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
