/*
 * Holds a single token string behind a getter and setter.
 */
package com.yn.www.entity;

public class UserData {
    String  token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
