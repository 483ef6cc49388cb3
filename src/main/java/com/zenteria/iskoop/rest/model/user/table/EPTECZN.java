/*
 * Holds one row of a JSON array as fifteen String fields. Each field is bound by @SerializedName
 * to an upper-case underscored key such as ECZANE_KODU. Gson fills the fields directly by
 * reflection, so the getters and setters serve only Java callers. Table keeps a list of these rows
 * under the key EP_T_ECZN. A key missing from the JSON leaves its field null, and renaming a Java
 * field does not change which key it reads.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPTECZN {

    @SerializedName("ECZANE_KODU")
    @Expose
    private String eCZANEKODU;
    @SerializedName("ECZANE_ADI")
    @Expose
    private String eCZANEADI;
    @SerializedName("ECZACI_KODU")
    @Expose
    private String eCZACIKODU;
    @SerializedName("ECZACI_ADI")
    @Expose
    private String eCZACIADI;
    @SerializedName("MSD_KODU")
    @Expose
    private String mSDKODU;
    @SerializedName("MSD_ADI")
    @Expose
    private String mSDADI;
    @SerializedName("SUBE")
    @Expose
    private String sUBE;
    @SerializedName("SUBE_TANIM")
    @Expose
    private String sUBETANIM;
    @SerializedName("ILAC")
    @Expose
    private String iLAC;
    /**
     * The quota and total keys are held as String, not as numbers. Gson reads a JSON number into a
     * String field as its text, so callers must parse these values themselves. Blank or
     * non-numeric text then throws NumberFormatException.
     */
    @SerializedName("ILAC_KOTA")
    @Expose
    private String iLACKOTA;
    @SerializedName("ILAC_DISI")
    @Expose
    private String iLACDISI;
    @SerializedName("ILAC_DISI_KOTA")
    @Expose
    private String iLACDISIKOTA;
    @SerializedName("TOPLAM_CIRO")
    @Expose
    private String tOPLAMCIRO;
    @SerializedName("TOPLAM")
    @Expose
    private String tOPLAM;
    @SerializedName("TOPLAM_KOTA")
    @Expose
    private String tOPLAMKOTA;

    public String getECZANEKODU() {
        return eCZANEKODU;
    }

    public void setECZANEKODU(String eCZANEKODU) {
        this.eCZANEKODU = eCZANEKODU;
    }

    public String getECZANEADI() {
        return eCZANEADI;
    }

    public void setECZANEADI(String eCZANEADI) {
        this.eCZANEADI = eCZANEADI;
    }

    public String getECZACIKODU() {
        return eCZACIKODU;
    }

    public void setECZACIKODU(String eCZACIKODU) {
        this.eCZACIKODU = eCZACIKODU;
    }

    public String getECZACIADI() {
        return eCZACIADI;
    }

    public void setECZACIADI(String eCZACIADI) {
        this.eCZACIADI = eCZACIADI;
    }

    public String getMSDKODU() {
        return mSDKODU;
    }

    public void setMSDKODU(String mSDKODU) {
        this.mSDKODU = mSDKODU;
    }

    public String getMSDADI() {
        return mSDADI;
    }

    public void setMSDADI(String mSDADI) {
        this.mSDADI = mSDADI;
    }

    public String getSUBE() {
        return sUBE;
    }

    public void setSUBE(String sUBE) {
        this.sUBE = sUBE;
    }

    public String getSUBETANIM() {
        return sUBETANIM;
    }

    public void setSUBETANIM(String sUBETANIM) {
        this.sUBETANIM = sUBETANIM;
    }

    public String getILAC() {
        return iLAC;
    }

    public void setILAC(String iLAC) {
        this.iLAC = iLAC;
    }

    public String getILACKOTA() {
        return iLACKOTA;
    }

    public void setILACKOTA(String iLACKOTA) {
        this.iLACKOTA = iLACKOTA;
    }

    public String getILACDISI() {
        return iLACDISI;
    }

    public void setILACDISI(String iLACDISI) {
        this.iLACDISI = iLACDISI;
    }

    public String getILACDISIKOTA() {
        return iLACDISIKOTA;
    }

    public void setILACDISIKOTA(String iLACDISIKOTA) {
        this.iLACDISIKOTA = iLACDISIKOTA;
    }

    public String getTOPLAMCIRO() {
        return tOPLAMCIRO;
    }

    public void setTOPLAMCIRO(String tOPLAMCIRO) {
        this.tOPLAMCIRO = tOPLAMCIRO;
    }

    /**
     * The accessors for TOPLAM and TOPLAM_KOTA keep a lower-case t (gettOPLAM, settOPLAM), unlike
     * the others in this class. Java callers must use them as spelled, while Gson is unaffected
     * because it binds fields, not methods.
     */
    public String gettOPLAM() {
        return tOPLAM;
    }

    public void settOPLAM(String tOPLAM) {
        this.tOPLAM = tOPLAM;
    }

    public String gettOPLAMKOTA() {
        return tOPLAMKOTA;
    }

    public void settOPLAMKOTA(String tOPLAMKOTA) {
        this.tOPLAMKOTA = tOPLAMKOTA;
    }

}
