package com.zenteria.iskoop.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One table item of a RestRequestBody: the name of a table the function returns.
 */
public class Ztable {
    @SerializedName("name")
    @Expose
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
