/*
 * Serializable container for four lists of row objects (GeneralEndorsement, BranchEndorsement,
 * SupplierEndorsement and PharmacyEndorsement), a map from String keys to pharmacy lists, two
 * BigDecimal totals and two String values. The lists and the map start empty rather than null, so
 * callers can add to them or loop over them at once, while the BigDecimal fields start null. Each
 * getter returns the stored collection itself and each setter replaces it by reference.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class Endorsement implements Serializable {
    private BigDecimal branchDrugSummary;
    private BigDecimal branchNonDrugSummary;
    /**
     * new String() gives an empty, non-null value until a setter replaces it.
     */
    private String ep_puangos = new String();
    private String EP_TOPKOTA = new String();

    public ArrayList<GeneralEndorsement> getT_genel() {
        return t_genel;
    }

    public void setT_genel(ArrayList<GeneralEndorsement> t_genel) {
        this.t_genel = t_genel;
    }

    public ArrayList<BranchEndorsement> getT_sube() {
        return t_sube;
    }

    public void setT_sube(ArrayList<BranchEndorsement> t_sube) {
        this.t_sube = t_sube;
    }

    public ArrayList<SupplierEndorsement> getT_tdrk() {
        return t_tdrk;
    }

    public void setT_tdrk(ArrayList<SupplierEndorsement> t_tdrk) {
        this.t_tdrk = t_tdrk;
    }

    public ArrayList<PharmacyEndorsement> getT_eczn() {
        return t_eczn;
    }

    public void setT_eczn(ArrayList<PharmacyEndorsement> t_eczn) {
        this.t_eczn = t_eczn;
    }

    /**
     * Returns the live map, not a copy, so entries added through it are seen by every later
     * caller.
     */
    public HashMap<String, ArrayList<PharmacyEndorsement>> getGroupedPharmacies() {
        return groupedPharmacies;
    }


    public void setGroupedPharmacies(HashMap<String, ArrayList<PharmacyEndorsement>> groupedPharmacies) {
        this.groupedPharmacies = groupedPharmacies;
    }

    /**
     * Declared after the accessors, but Java runs these initialisers at construction, so the
     * getters never see null unless a setter passes one.
     */
    private ArrayList<GeneralEndorsement> t_genel=new ArrayList<GeneralEndorsement>();
    private ArrayList<BranchEndorsement> t_sube=new ArrayList<BranchEndorsement>();
    private ArrayList<SupplierEndorsement> t_tdrk=new ArrayList<SupplierEndorsement>();
    private ArrayList<PharmacyEndorsement> t_eczn=new ArrayList<PharmacyEndorsement>();
    /**
     * Nothing in this class fills or groups this map; its keys mean whatever the code that fills
     * it puts there.
     */
    private HashMap<String,ArrayList<PharmacyEndorsement>> groupedPharmacies=new HashMap<String,ArrayList<PharmacyEndorsement>>();

    public BigDecimal getBranchDrugSummary() {
        return branchDrugSummary;
    }

    public void setBranchDrugSummary(BigDecimal branchDrugSummary) {
        this.branchDrugSummary = branchDrugSummary;
    }

    public BigDecimal getBranchNonDrugSummary() {
        return branchNonDrugSummary;
    }

    public void setBranchNonDrugSummary(BigDecimal branchNonDrugSummary) {
        this.branchNonDrugSummary = branchNonDrugSummary;
    }


    public String getEp_puangos() {
        return ep_puangos;
    }

    public void setEp_puangos(String ep_puangos) {
        this.ep_puangos = ep_puangos;
    }

    public String getEP_TOPKOTA() {
        return EP_TOPKOTA;
    }

    public void setEP_TOPKOTA(String EP_TOPKOTA) {
        this.EP_TOPKOTA = EP_TOPKOTA;
    }
}
