/*
 * Holds one row of Table's T_FUAR_SIPARISLIST1 array as eight String fields keyed by
 * @SerializedName. It shares the keys KWMENG, MFMENG, MFEENG, NETWR, WAERS and ZZKZWI9 with
 * TFUARSIPARISLIST2 and TFUARSIPARISLIST3. It starts with LIFNR and NAME1 instead of MATNR and
 * MAKTX. Code handling the three lists can share those common getters only by name, not through a
 * common type.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TFUARSIPARISLIST1 {


    @SerializedName("LIFNR")
    @Expose
    private String lIFNR;
    @SerializedName("NAME1")
    @Expose
    private String nAME1;
    @SerializedName("KWMENG")
    @Expose
    private String kWMENG;
    @SerializedName("MFMENG")
    @Expose
    private String mFMENG;
    @SerializedName("MFEENG")
    @Expose
    private String mFEENG;
    /**
     * NETWR and WAERS are stored as independent strings, and nothing here pairs one with the
     * other. Callers formatting NETWR must therefore read WAERS from the same row.
     */
    @SerializedName("NETWR")
    @Expose
    private String nETWR;
    @SerializedName("WAERS")
    @Expose
    private String wAERS;
    @SerializedName("ZZKZWI9")
    @Expose
    private String zZKZWI9;

    public String getLIFNR() {
        return lIFNR;
    }

    public void setLIFNR(String lIFNR) {
        this.lIFNR = lIFNR;
    }

    public String getNAME1() {
        return nAME1;
    }

    public void setNAME1(String nAME1) {
        this.nAME1 = nAME1;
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

    public String getzZKZWI9() {
        return zZKZWI9;
    }

    public void setzZKZWI9(String zZKZWI9) {
        this.zZKZWI9 = zZKZWI9;
    }

}
