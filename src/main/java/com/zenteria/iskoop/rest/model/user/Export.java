/*
 * Maps one flat JSON object with upper-case keys onto String fields through Gson's
 * @SerializedName, and offers a getter and setter for each field. Gson reads and writes the fields
 * themselves by reflection, so accessor names play no part in which key a value is bound to. Every
 * value is a String, so numbers, dates and flags reach callers as text, and any parsing is up to
 * the caller. A key missing from the JSON leaves its field null, since no field is given a
 * default.
 */
package com.zenteria.iskoop.rest.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument one. No
 * validation runs on creation or in any setter.
 */
public class Export {
    @SerializedName("KUNNR")
    @Expose
    private String kUNNR;

    @SerializedName("LIFNR")
    @Expose
    private String lIFNR;

    @SerializedName("NAME")
    @Expose
    private String nAME;

    @SerializedName("WERKS")
    @Expose
    private String wERKS;

    @SerializedName("VKORG")
    @Expose
    private String vKORG;

    /**
     * Kept as raw text even though the key names a date. Nothing here parses or checks the format,
     * so comparing it with the next field means parsing both first.
     */
    @SerializedName("FIRST_ORDER_DATE")
    @Expose
    private String fIRSTORDERDATE;

    @SerializedName("LAST_ORDER_DATE")
    @Expose
    private String lASTORDERDATE;


    /**
     * Gson matches by key name, not by position, so the field order here need not follow the key
     * order in the JSON, and reordering either one changes nothing.
     */
    @SerializedName("VTWEG")
    @Expose
    private String vTWEG;

    @SerializedName("SPART")
    @Expose
    private String sPART;

    @SerializedName("VKGRP")
    @Expose
    private String vKGRP;

    @SerializedName("VKBUR")
    @Expose
    private String vKBUR;

    @SerializedName("AIDNO")
    @Expose
    private String aIDNO;

    @SerializedName("KATEGORI")
    @Expose
    private String kATEGORI;

    @SerializedName("AIDVADE")
    @Expose
    private String aIDVADE;

    @SerializedName("ECZANE")
    @Expose
    private String eCZANE;

    @SerializedName("FP_MAVIKASA")
    @Expose
    private String fPMAVIKASA;

    @SerializedName("FP_HIZLI_SIP")
    @Expose
    private String fPHIZLISIP;

    @SerializedName("ILAC_MSD_ADI")
    @Expose
    private String iLACMSDADI;

    @SerializedName("ILAC_MSD_TEL")
    @Expose
    private String iLACMSDTEL;

    @SerializedName("ITRIYAT_MSD_ADI")
    @Expose
    private String iTRIYATMSDADI;

    @SerializedName("ITRIYAT_MSD_TEL")
    @Expose
    private String iTRIYATMSDTEL;

    @SerializedName("NOBETCI")
    @Expose
    private String nOBETCI;

    @SerializedName("ZZNOB")
    @Expose
    private String zZNOB;

    @SerializedName("SAP_USER")
    @Expose
    private String sAPUSER;

    @SerializedName("EP_IL")
    @Expose
    private String ePIL;

    /**
     * Declared among the EP_ fields, but its accessors sit near the end of the class beside those
     * of E_BONUS. Where a field or accessor sits has no effect on mapping.
     */
    @SerializedName("E_BAKIYE")
    @Expose
    private String eBAKIYE;

    @SerializedName("EP_ILCE")
    @Expose
    private String ePILCE;

    @SerializedName("EP_EXVADE")
    @Expose
    private String ePEXVADE;

    @SerializedName("EP_EXMF")
    @Expose
    private String ePEXMF;

    @SerializedName("EP_EXISK")
    @Expose
    private String ePEXISK;

    @SerializedName("EP_BEDELSIZ")
    @Expose
    private String ePBEDELSIZ;

    @SerializedName("EP_AUART")
    @Expose
    private String ePAUART;

    /**
     * This field and the next are independent strings. The class does not tie them together and
     * checks neither that both are present nor that one comes before the other.
     */
    @SerializedName("URUN_ALIM_BEGDA")
    @Expose
    private String uRUNALIMBEGDA;

    @SerializedName("URUN_ALIM_ENDDA")
    @Expose
    private String uRUNALIMENDDA;

    @SerializedName("TEXT_KOOP_PARA")
    @Expose
    private String tEXTKOOPPARA;

    @SerializedName("TEXT_KOOP_S")
    @Expose
    private String tEXTKOOPS;

    @SerializedName("TEXT_KOOP_L")
    @Expose
    private String tEXTKOOPL;

    /**
     * Held as text, so any arithmetic needs a parse that copes with null and non-numeric input. An
     * absent key gives null here, not zero.
     */
    @SerializedName("E_MAX_ISKONTO")
    @Expose
    private String eMAXISKONTO;

    @SerializedName("EP_CALISMA_SEKLI")
    @Expose
    private String ePCALISMASEKLI;

    /**
     * Like the URUN_ALIM pair, these two strings are stored and returned without any checks.
     */
    @SerializedName("EP_FUAR_BEGDA")
    @Expose
    private String ePFUARBEGDA;

    @SerializedName("EP_FUAR_ENDDA")
    @Expose
    private String ePFUARENDDA;

    @SerializedName("EP_MUHASEBE_SRM")
    @Expose
    private String ePMUHASEBESRM;

    @SerializedName("EP_MUHASEBE_TEL")
    @Expose
    private String ePMUHASEBETEL;

    @SerializedName("EP_ZY_EDILEN")
    @Expose
    private String ePZYEDILEN;

    @SerializedName("EP_ZY_CEKILIS")
    @Expose
    private String ePZYCEKILIS;

    @SerializedName("E_BONUS")
    @Expose
    private String eBONUS;

    @SerializedName("EP_ZY_TOPLAM")
    @Expose
    private String ePZYTOPLAM;

    @SerializedName("EP_TOPKOTA")
    @Expose
    private String ePTOPKOTA;

    /**
     * This is the last mapped field. Gson silently ignores any JSON key with no matching field
     * here rather than raising an error.
     */
    @SerializedName("EP_PUANGOS")
    @Expose
    private String ePPUANGOS;


    /**
     * Getters return the stored reference unchanged, or null when the key was absent. There is no
     * trimming, so spaces or empty strings from the source come through as they are.
     */
    public String getKUNNR() {
        return kUNNR;
    }

    /**
     * Setters overwrite without checks and accept null or empty text. The value last set is what
     * Gson writes under the key if this object is serialised again, and a null set here drops the
     * key from the output unless serializeNulls is enabled.
     */
    public void setKUNNR(String kUNNR) {
        this.kUNNR = kUNNR;
    }

    public String getLIFNR() {
        return lIFNR;
    }

    public void setLIFNR(String lIFNR) {
        this.lIFNR = lIFNR;
    }

    public String getNAME() {
        return nAME;
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    public String getWERKS() {
        return wERKS;
    }

    public void setWERKS(String wERKS) {
        this.wERKS = wERKS;
    }

    public String getVKORG() {
        return vKORG;
    }

    public void setVKORG(String vKORG) {
        this.vKORG = vKORG;
    }

    public String getFIRSTORDERDATE() {
        return fIRSTORDERDATE;
    }

    public void setFIRSTORDERDATE(String fIRSTORDERDATE) {
        this.fIRSTORDERDATE = fIRSTORDERDATE;
    }

    public String getLASTORDERDATE() {
        return lASTORDERDATE;
    }

    public void setLASTORDERDATE(String lASTORDERDATE) {
        this.lASTORDERDATE = lASTORDERDATE;
    }

    public String getVTWEG() {
        return vTWEG;
    }

    public void setVTWEG(String vTWEG) {
        this.vTWEG = vTWEG;
    }

    public String getSPART() {
        return sPART;
    }

    public void setSPART(String sPART) {
        this.sPART = sPART;
    }

    public String getVKGRP() {
        return vKGRP;
    }

    public void setVKGRP(String vKGRP) {
        this.vKGRP = vKGRP;
    }

    public String getVKBUR() {
        return vKBUR;
    }

    public void setVKBUR(String vKBUR) {
        this.vKBUR = vKBUR;
    }

    public String getAIDNO() {
        return aIDNO;
    }

    public void setAIDNO(String aIDNO) {
        this.aIDNO = aIDNO;
    }

    public String getKATEGORI() {
        return kATEGORI;
    }

    public void setKATEGORI(String kATEGORI) {
        this.kATEGORI = kATEGORI;
    }

    public String getAIDVADE() {
        return aIDVADE;
    }

    public void setAIDVADE(String aIDVADE) {
        this.aIDVADE = aIDVADE;
    }

    public String getECZANE() {
        return eCZANE;
    }

    public void setECZANE(String eCZANE) {
        this.eCZANE = eCZANE;
    }

    public String getFPMAVIKASA() {
        return fPMAVIKASA;
    }

    public void setFPMAVIKASA(String fPMAVIKASA) {
        this.fPMAVIKASA = fPMAVIKASA;
    }

    public String getFPHIZLISIP() {
        return fPHIZLISIP;
    }

    public void setFPHIZLISIP(String fPHIZLISIP) {
        this.fPHIZLISIP = fPHIZLISIP;
    }

    public String getILACMSDADI() {
        return iLACMSDADI;
    }

    public void setILACMSDADI(String iLACMSDADI) {
        this.iLACMSDADI = iLACMSDADI;
    }

    public String getILACMSDTEL() {
        return iLACMSDTEL;
    }

    public void setILACMSDTEL(String iLACMSDTEL) {
        this.iLACMSDTEL = iLACMSDTEL;
    }

    public String getITRIYATMSDADI() {
        return iTRIYATMSDADI;
    }

    public void setITRIYATMSDADI(String iTRIYATMSDADI) {
        this.iTRIYATMSDADI = iTRIYATMSDADI;
    }

    public String getITRIYATMSDTEL() {
        return iTRIYATMSDTEL;
    }

    public void setITRIYATMSDTEL(String iTRIYATMSDTEL) {
        this.iTRIYATMSDTEL = iTRIYATMSDTEL;
    }

    public String getNOBETCI() {
        return nOBETCI;
    }

    public void setNOBETCI(String nOBETCI) {
        this.nOBETCI = nOBETCI;
    }

    public String getZZNOB() {
        return zZNOB;
    }

    public void setZZNOB(String zZNOB) {
        this.zZNOB = zZNOB;
    }

    public String getSAPUSER() {
        return sAPUSER;
    }

    public void setSAPUSER(String sAPUSER) {
        this.sAPUSER = sAPUSER;
    }

    public String getEPIL() {
        return ePIL;
    }

    public void setEPIL(String ePIL) {
        this.ePIL = ePIL;
    }

    public String getEPILCE() {
        return ePILCE;
    }

    public void setEPILCE(String ePILCE) {
        this.ePILCE = ePILCE;
    }

    public String getEPEXVADE() {
        return ePEXVADE;
    }

    public void setEPEXVADE(String ePEXVADE) {
        this.ePEXVADE = ePEXVADE;
    }

    public String getEPEXMF() {
        return ePEXMF;
    }

    public void setEPEXMF(String ePEXMF) {
        this.ePEXMF = ePEXMF;
    }

    public String getEPEXISK() {
        return ePEXISK;
    }

    public void setEPEXISK(String ePEXISK) {
        this.ePEXISK = ePEXISK;
    }

    public String getEPBEDELSIZ() {
        return ePBEDELSIZ;
    }

    public void setEPBEDELSIZ(String ePBEDELSIZ) {
        this.ePBEDELSIZ = ePBEDELSIZ;
    }

    public String getEPAUART() {
        return ePAUART;
    }

    public void setEPAUART(String ePAUART) {
        this.ePAUART = ePAUART;
    }

    public String getURUNALIMBEGDA() {
        return uRUNALIMBEGDA;
    }

    public void setURUNALIMBEGDA(String uRUNALIMBEGDA) {
        this.uRUNALIMBEGDA = uRUNALIMBEGDA;
    }

    public String getURUNALIMENDDA() {
        return uRUNALIMENDDA;
    }

    public void setURUNALIMENDDA(String uRUNALIMENDDA) {
        this.uRUNALIMENDDA = uRUNALIMENDDA;
    }

    public String getTEXTKOOPPARA() {
        return tEXTKOOPPARA;
    }

    public void setTEXTKOOPPARA(String tEXTKOOPPARA) {
        this.tEXTKOOPPARA = tEXTKOOPPARA;
    }

    public String getTEXTKOOPS() {
        return tEXTKOOPS;
    }

    public void setTEXTKOOPS(String tEXTKOOPS) {
        this.tEXTKOOPS = tEXTKOOPS;
    }

    public String getTEXTKOOPL() {
        return tEXTKOOPL;
    }

    public void setTEXTKOOPL(String tEXTKOOPL) {
        this.tEXTKOOPL = tEXTKOOPL;
    }

    public String getEMAXISKONTO() {
        return eMAXISKONTO;
    }

    public void setEMAXISKONTO(String eMAXISKONTO) {
        this.eMAXISKONTO = eMAXISKONTO;
    }

    public String getEPCALISMASEKLI() {
        return ePCALISMASEKLI;
    }

    public void setEPCALISMASEKLI(String ePCALISMASEKLI) {
        this.ePCALISMASEKLI = ePCALISMASEKLI;
    }

    public String getEPFUARBEGDA() {
        return ePFUARBEGDA;
    }

    public void setEPFUARBEGDA(String ePFUARBEGDA) {
        this.ePFUARBEGDA = ePFUARBEGDA;
    }

    public String getEPFUARENDDA() {
        return ePFUARENDDA;
    }

    public void setEPFUARENDDA(String ePFUARENDDA) {
        this.ePFUARENDDA = ePFUARENDDA;
    }

    public String getEPMUHASEBESRM() {
        return ePMUHASEBESRM;
    }

    public void setEPMUHASEBESRM(String ePMUHASEBESRM) {
        this.ePMUHASEBESRM = ePMUHASEBESRM;
    }

    public String getEPMUHASEBETEL() {
        return ePMUHASEBETEL;
    }

    public void setEPMUHASEBETEL(String ePMUHASEBETEL) {
        this.ePMUHASEBETEL = ePMUHASEBETEL;
    }

    public String getEPZYEDILEN() {
        return ePZYEDILEN;
    }

    public void setEPZYEDILEN(String ePZYEDILEN) {
        this.ePZYEDILEN = ePZYEDILEN;
    }

    public String getEPZYTOPLAM() {
        return ePZYTOPLAM;
    }

    public void setEPZYTOPLAM(String ePZYTOPLAM) {
        this.ePZYTOPLAM = ePZYTOPLAM;
    }

    /**
     * Spelled getePZYCEKILIS with a lower-case e, unlike most getters here, so callers must use
     * that exact name. The field's binding to EP_ZY_CEKILIS is unaffected because Gson works on
     * the field.
     */
    public String getePZYCEKILIS() {
        return ePZYCEKILIS;
    }

    public void setePZYCEKILIS(String ePZYCEKILIS) {
        this.ePZYCEKILIS = ePZYCEKILIS;
    }

    public String getEBONUS() {
        return eBONUS;
    }

    /**
     * Starts with a capital S. JavaBeans-style lookup only recognises names beginning with
     * lower-case set, so such tools see no setter for this field, while Gson still fills it
     * directly.
     */
    public void SetEBONUS(String eBONUS) {
        this.eBONUS = eBONUS;
    }


    public String getEBAKIYE() {
        return eBAKIYE;
    }

    /**
     * Uses the same capital-S naming as SetEBONUS, so the same lookup rule applies to this setter.
     */
    public void SetEBAKIYE(String eBAKIYE) {
        this.eBAKIYE = eBAKIYE;
    }

    /**
     * Like getePZYCEKILIS, this uses a lower-case e after get, and so does the matching setter
     * below.
     */
    public String getePTOPKOTA() {
        return ePTOPKOTA;
    }

    public void setePTOPKOTA(String ePTOPKOTA) {
        this.ePTOPKOTA = ePTOPKOTA;
    }

    public String getePPUANGOS() {
        return ePPUANGOS;
    }

    public void setePPUANGOS(String ePPUANGOS) {
        this.ePPUANGOS = ePPUANGOS;
    }

}
