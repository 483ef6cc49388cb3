/*
 * Holds one menu entry's screen id and text, both strings bound by Gson to the keys screenId and
 * text.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A missing key leaves that field null, and neither setter checks its input.
 */
public class SubMenu{
    @SerializedName("screenId")
    @Expose
    private String screenId;

    @SerializedName("text")
    @Expose
    private String text;

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
