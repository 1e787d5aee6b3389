package com.quadeza.playa.models;

/**
 * Bearer token returned by account/token, with its expiration as the server sends it.
 */
public class Token {
    private String token;
    private String expiration;

    public String getToken() {
        return token;
    }

    public String getExpiration() {
        return expiration;
    }
}
