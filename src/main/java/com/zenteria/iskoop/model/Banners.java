package com.zenteria.iskoop.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner: the image the slider shows and the link a tap opens.
 */
public class Banners {
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("link")
    @Expose
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
