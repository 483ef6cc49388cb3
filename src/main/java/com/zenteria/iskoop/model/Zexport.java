package com.zenteria.iskoop.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One export item of a RestRequestBody: the name of a value the function returns.
 */
public class Zexport {
    @SerializedName("name")
    @Expose
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
