/*
 * Carries one row of Table's EP_T_GENEL array as three String fields, ID, TEXT and TOPLAM, each
 * bound by @SerializedName so Gson fills them by reflection.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPTGENEL {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("TEXT")
    @Expose
    private String tEXT;
    /**
     * TOPLAM is kept as text, and parsing it is left to the caller.
     */
    @SerializedName("TOPLAM")
    @Expose
    private String tOPLAM;


    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getTEXT() {
        return tEXT;
    }

    public void setTEXT(String tEXT) {
        this.tEXT = tEXT;
    }

    public String getTOPLAM() {
        return tOPLAM;
    }

    public void setTOPLAM(String tOPLAM) {
        this.tOPLAM = tOPLAM;
    }

}
