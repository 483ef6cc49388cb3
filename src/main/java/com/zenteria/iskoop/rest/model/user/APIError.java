/*
 * Read-only holder of an error status code and message; no setters exist.
 */
package com.zenteria.iskoop.rest.model.user;

public class APIError {
    private int statusCode;
    private String message;

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
