/*
 * Gson fills namesurname from the JSON key of that name, and getNamesurname returns it, or null
 * when the key is absent.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of params.user.
 */
public class User {
    @SerializedName("namesurname")
    @Expose
    private String namesurname;

    public String getNamesurname() {
        return namesurname;
    }
}
