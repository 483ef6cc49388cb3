/*
 * Represents one row of Table's EP_T_SUBE list with six String fields. Each field is tied to its
 * JSON key by @SerializedName, so Gson sets the fields directly and the accessors exist only for
 * Java code.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPTSUBE {

    @SerializedName("SUBE_KODU")
    @Expose
    private String sUBEKODU;
    @SerializedName("SUBE")
    @Expose
    private String sUBE;
    @SerializedName("ILAC")
    @Expose
    private String iLAC;
    @SerializedName("ILAC_DISI")
    @Expose
    private String iLACDISI;
    /**
     * ECZANE_SAYISI is text like the other fields. A count sent as a JSON number still fits, but
     * summing rows needs an explicit parse. A key absent from the payload leaves the field null.
     */
    @SerializedName("ECZANE_SAYISI")
    @Expose
    private String eCZANESAYISI;
    @SerializedName("TOPLAM")
    @Expose
    private String tOPLAM;

    public String getSUBEKODU() {
        return sUBEKODU;
    }

    public void setSUBEKODU(String sUBEKODU) {
        this.sUBEKODU = sUBEKODU;
    }

    public String getSUBE() {
        return sUBE;
    }

    public void setSUBE(String sUBE) {
        this.sUBE = sUBE;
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

    public String getECZANESAYISI() {
        return eCZANESAYISI;
    }

    public void setECZANESAYISI(String eCZANESAYISI) {
        this.eCZANESAYISI = eCZANESAYISI;
    }

    public String getTOPLAM() {
        return tOPLAM;
    }

    public void setTOPLAM(String tOPLAM) {
        this.tOPLAM = tOPLAM;
    }

}
