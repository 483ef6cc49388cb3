/*
 * Maps one element of Table's EP_T_DATA array onto six String fields. Gson binds each field
 * through its @SerializedName key, so the lower-case field names differing from the upper-case
 * keys has no effect.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPTQR {

    @SerializedName("LIFNR")
    @Expose
    private String lifnr;
    @SerializedName("STANDNO")
    @Expose
    private String standno;
    @SerializedName("STANDMET")
    @Expose
    private String standmet;
    @SerializedName("SZE")
    @Expose
    private String sze;
    /**
     * TARIH and SAAT arrive as two separate strings and are never parsed or joined here. Any
     * checks on date or time format belong to the code that reads them.
     */
    @SerializedName("TARIH")
    @Expose
    private String tarih;
    @SerializedName("SAAT")
    @Expose
    private String saat;

    public String getLIFNR() {
        return lifnr;
    }

    public void setLIFNR(String lifnr) {
        this.lifnr = lifnr;
    }

    public String getSTANDNO() {
        return standno;
    }

    public void setSTANDNO(String standno) {
        this.standno = standno;
    }

    public String getSTANDMET() {
        return standmet;
    }

    public void setSTANDMET(String standmet) {
        this.standmet = standmet;
    }

    public String getSZE() {
        return sze;
    }

    public void setSZE(String sze) {
        this.sze = sze;
    }

    public String getTARIH() {
        return tarih;
    }

    public void setTARIH(String tarih) {
        this.tarih = tarih;
    }

    public String getSAAT() {
        return saat;
    }

    public void setSAAT(String saat) {
        this.saat = saat;
    }

}
