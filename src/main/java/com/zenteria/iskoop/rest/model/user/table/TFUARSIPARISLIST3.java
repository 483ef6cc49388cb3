/*
 * Models one row of Table's T_FUAR_SIPARISLIST3 array with fourteen String fields bound to JSON
 * keys by @SerializedName. It repeats the eight keys of TFUARSIPARISLIST2 and adds TOMENG, ISK00,
 * ISK01, ISKEK, ZTAG1 and EK_VADE. Gson sets the fields directly, so no getter or setter runs
 * during parsing. Any check or conversion placed in an accessor would therefore be skipped for
 * parsed rows.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TFUARSIPARISLIST3 {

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
    /**
     * TOMENG sits beside KWMENG, MFMENG and MFEENG, but the class computes nothing from them. Any
     * relation between these values must be checked by the caller after parsing each string.
     */
    @SerializedName("TOMENG")
    @Expose
    private String tOMENG;
    @SerializedName("NETWR")
    @Expose
    private String nETWR;
    @SerializedName("WAERS")
    @Expose
    private String wAERS;
    /**
     * ISK00, ISK01 and ISKEK are plain strings like the rest. A blank entry becomes an empty
     * string and a missing one becomes null, never zero.
     */
    @SerializedName("ISK00")
    @Expose
    private String iSK00;
    @SerializedName("ISK01")
    @Expose
    private String iSK01;
    @SerializedName("ISKEK")
    @Expose
    private String iSKEK;
    @SerializedName("ZTAG1")
    @Expose
    private String zTAG1;
    @SerializedName("EK_VADE")
    @Expose
    private String eKVADE;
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

    public String getTOMENG() {
        return tOMENG;
    }

    public void setTOMENG(String tOMENG) {
        this.tOMENG = tOMENG;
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

    public String getISK00() {
        return iSK00;
    }

    public void setISK00(String iSK00) {
        this.iSK00 = iSK00;
    }

    public String getISK01() {
        return iSK01;
    }

    public void setISK01(String iSK01) {
        this.iSK01 = iSK01;
    }

    public String getISKEK() {
        return iSKEK;
    }

    public void setISKEK(String iSKEK) {
        this.iSKEK = iSKEK;
    }

    public String getZTAG1() {
        return zTAG1;
    }

    public void setZTAG1(String zTAG1) {
        this.zTAG1 = zTAG1;
    }

    public String getEKVADE() {
        return eKVADE;
    }

    public void setEKVADE(String eKVADE) {
        this.eKVADE = eKVADE;
    }

    public String getzZKZWI9() {
        return zZKZWI9;
    }

    public void setzZKZWI9(String zZKZWI9) {
        this.zZKZWI9 = zZKZWI9;
    }

}
