/*
 * Gson fills this class from the banner JSON: a success flag and a list of banners; getBanners
 * returns null when the JSON has no banners key.
 */
package com.zenteria.iskoop.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of assets/images/banner.json.
 */
public class Banner {
    /**
     * Stays false when the JSON lacks the key.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("banners")
    @Expose
    private List<Banners> banners = null;

    public boolean getSuccess() {
        return success;
    }

    public List<Banners> getBanners() {
        return banners;
    }
}
