/*
 * Describes one row of Table's T_FUAR_SIPARISLIST2 array as eight String fields that Gson fills
 * through their @SerializedName keys. Its last six keys match those of TFUARSIPARISLIST1, with
 * MATNR and MAKTX in place of LIFNR and NAME1. The classes have no common supertype, so a shared
 * routine must take each type separately.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TFUARSIPARISLIST2 {

    @SerializedName("MATNR")
    @Expose
    private String mATNR;
    @SerializedName("MAKTX")
    @Expose
    private String mAKTX;
    @SerializedName("KWMENG")
    @Expose
    private String kWMENG;
    @SerializedName("MFMENG")
    @Expose
    private String mFMENG;
    @SerializedName("MFEENG")
    @Expose
    private String mFEENG;
    @SerializedName("NETWR")
    @Expose
    private String nETWR;
    @SerializedName("WAERS")
    @Expose
    private String wAERS;
    @SerializedName("ZZKZWI9")
    @Expose
    private String zZKZWI9;

    public String getMATNR() {
        return mATNR;
    }

    public void setMATNR(String mATNR) {
        this.mATNR = mATNR;
    }

    public String getMAKTX() {
        return mAKTX;
    }

    public void setMAKTX(String mAKTX) {
        this.mAKTX = mAKTX;
    }

    public String getKWMENG() {
        return kWMENG;
    }

    public void setKWMENG(String kWMENG) {
        this.kWMENG = kWMENG;
    }

    public String getMFMENG() {
        return mFMENG;
    }

    public void setMFMENG(String mFMENG) {
        this.mFMENG = mFMENG;
    }

    public String getMFEENG() {
        return mFEENG;
    }

    public void setMFEENG(String mFEENG) {
        this.mFEENG = mFEENG;
    }

    public String getNETWR() {
        return nETWR;
    }

    public void setNETWR(String nETWR) {
        this.nETWR = nETWR;
    }

    public String getWAERS() {
        return wAERS;
    }

    public void setWAERS(String wAERS) {
        this.wAERS = wAERS;
    }

    /**
     * The ZZKZWI9 accessors keep a lower-case z (getzZKZWI9), as in the other two list classes.
     * Java callers must spell them this way, while Gson reads the field itself and ignores method
     * names.
     */
    public String getzZKZWI9() {
        return zZKZWI9;
    }

    public void setzZKZWI9(String zZKZWI9) {
        this.zZKZWI9 = zZKZWI9;
    }

}
