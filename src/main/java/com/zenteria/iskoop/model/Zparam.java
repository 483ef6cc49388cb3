package com.zenteria.iskoop.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One params item of a RestRequestBody: the name of a params entry to return.
 */
public class Zparam {
    @SerializedName("name")
    @Expose
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
