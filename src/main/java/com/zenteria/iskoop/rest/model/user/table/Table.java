/*
 * Collects the nine arrays a response may carry into lists of the row classes in this package,
 * each under its own @SerializedName key. Gson creates a list only for a key present in the JSON.
 * For any key the response leaves out, the matching getter returns null rather than an empty list,
 * so callers must check before iterating.
 */
package com.zenteria.iskoop.rest.model.user.table;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Table {

    @SerializedName("T_FUAR_SIPARISLIST1")
    @Expose
    private List<TFUARSIPARISLIST1> tFUARSIPARISLIST1 = null;
    @SerializedName("T_FUAR_SIPARISLIST2")
    @Expose
    private List<TFUARSIPARISLIST2> tFUARSIPARISLIST2 = null;
    @SerializedName("T_FUAR_SIPARISLIST3")
    @Expose
    private List<TFUARSIPARISLIST3> tFUARSIPARISLIST3 = null;
    @SerializedName("EP_T_GENEL")
    @Expose
    private List<EPTGENEL> ePTGENEL = null;
    @SerializedName("EP_T_SUBE")
    @Expose
    private List<EPTSUBE> ePTSUBE = null;
    @SerializedName("EP_T_TDRK")
    @Expose
    private List<EPTTDRK> ePTTDRK = null;
    @SerializedName("EP_T_ECZN")
    @Expose
    private List<EPTECZN> ePTECZN = null;
    @SerializedName("EP_T_RETURN")
    @Expose
    private List<EPTRETURN> ePTRETURN = null;
    /**
     * The JSON key EP_T_DATA fills the field eptqr, which is read through getEPTQR. The key name
     * therefore does not follow from the element type's name, and only this annotation fixes it.
     */
    @SerializedName("EP_T_DATA")
    @Expose
    private List<EPTQR> eptqr = null;


    public List<EPTQR> getEPTQR () {
        return eptqr;
    }

    /**
     * This setter, like every setter here, keeps the passed list reference itself, not a copy.
     * Changes made later to that list are visible through the matching getter.
     */
    public void setEPTQR (List<EPTQR> eptqr) {
        this.eptqr = eptqr;
    }

    public List<EPTRETURN> getEPTRETURN () {
        return ePTRETURN;
    }

    public void setEPTRETURN (List<EPTRETURN> ePTRETURN) {
        this.ePTRETURN = ePTRETURN;
    }

    public List<TFUARSIPARISLIST1> getTFUARSIPARISLIST1() {
        return tFUARSIPARISLIST1;
    }

    public void setTFUARSIPARISLIST1(List<TFUARSIPARISLIST1> tFUARSIPARISLIST1) {
        this.tFUARSIPARISLIST1 = tFUARSIPARISLIST1;
    }

    public List<TFUARSIPARISLIST2> getTFUARSIPARISLIST2() {
        return tFUARSIPARISLIST2;
    }

    public void setTFUARSIPARISLIST2(List<TFUARSIPARISLIST2> tFUARSIPARISLIST2) {
        this.tFUARSIPARISLIST2 = tFUARSIPARISLIST2;
    }

    public List<TFUARSIPARISLIST3> getTFUARSIPARISLIST3() {
        return tFUARSIPARISLIST3;
    }

    public void setTFUARSIPARISLIST3(List<TFUARSIPARISLIST3> tFUARSIPARISLIST3) {
        this.tFUARSIPARISLIST3 = tFUARSIPARISLIST3;
    }

    public List<EPTGENEL> getEPTGENEL() {
        return ePTGENEL;
    }

    public void setEPTGENEL(List<EPTGENEL> ePTGENEL) {
        this.ePTGENEL = ePTGENEL;
    }

    public List<EPTSUBE> getEPTSUBE() {
        return ePTSUBE;
    }

    public void setEPTSUBE(List<EPTSUBE> ePTSUBE) {
        this.ePTSUBE = ePTSUBE;
    }

    public List<EPTTDRK> getEPTTDRK() {
        return ePTTDRK;
    }

    public void setEPTTDRK(List<EPTTDRK> ePTTDRK) {
        this.ePTTDRK = ePTTDRK;
    }

    public List<EPTECZN> getEPTECZN() {
        return ePTECZN;
    }

    public void setEPTECZN(List<EPTECZN> ePTECZN) {
        this.ePTECZN = ePTECZN;
    }

}
