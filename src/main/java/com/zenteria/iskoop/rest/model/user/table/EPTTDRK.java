/*
 * Binds one element of Table's EP_T_TDRK array to six String fields through @SerializedName keys.
 * Gson writes the fields by reflection, so the accessors play no part in parsing.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPTTDRK {

    /**
     * The JSON key here is ZZLIFNR, not the LIFNR key used by EPTQR and TFUARSIPARISLIST1. The
     * accessors follow suit as getZZLIFNR and setZZLIFNR, so the same accessor name cannot be
     * assumed across these classes.
     */
    @SerializedName("ZZLIFNR")
    @Expose
    private String zZLIFNR;
    @SerializedName("TEDARIKCI")
    @Expose
    private String tEDARIKCI;
    @SerializedName("ILAC")
    @Expose
    private String iLAC;
    @SerializedName("ILAC_DISI")
    @Expose
    private String iLACDISI;
    @SerializedName("TOPLAM")
    @Expose
    private String tOPLAM;
    /**
     * KOTA stays a string and is null when the key is absent.
     */
    @SerializedName("KOTA")
    @Expose
    private String kOTA;


    public String getZZLIFNR() {
        return zZLIFNR;
    }

    public void setZZLIFNR(String zZLIFNR) {
        this.zZLIFNR = zZLIFNR;
    }

    public String getTEDARIKCI() {
        return tEDARIKCI;
    }

    public void setTEDARIKCI(String tEDARIKCI) {
        this.tEDARIKCI = tEDARIKCI;
    }

    public String getILAC() {
        return iLAC;
    }

    public void setILAC(String iLAC) {
        this.iLAC = iLAC;
    }

    public String getILACDISI() {
        return iLACDISI;
    }

    public void setILACDISI(String iLACDISI) {
        this.iLACDISI = iLACDISI;
    }

    public String getTOPLAM() {
        return tOPLAM;
    }

    public void setTOPLAM(String tOPLAM) {
        this.tOPLAM = tOPLAM;
    }

    public String getKOTA() {
        return kOTA;
    }

    public void setKOTA(String kOTA) {
        this.kOTA = kOTA;
    }


}
