/*
 * Converts rows from four endorsement report tables into model objects, parsing numeric strings
 * into int and BigDecimal. Each parse method wraps any failure in a RuntimeException that carries
 * only the original message. parseTSube also sums drug and non-drug amounts across branches into
 * fields that are read afterwards through getters. parseTEczn also groups pharmacies by branch
 * code into a map that keeps growing across calls. The summaries are therefore meaningful only
 * after parseTSube has run.
 */
package com.zenteria.iskoop.utils;

import com.zenteria.iskoop.model.BranchEndorsement;
import com.zenteria.iskoop.model.GeneralEndorsement;
import com.zenteria.iskoop.model.PharmacyEndorsement;
import com.zenteria.iskoop.model.SupplierEndorsement;
import com.zenteria.iskoop.rest.model.user.table.EPTECZN;
import com.zenteria.iskoop.rest.model.user.table.EPTGENEL;
import com.zenteria.iskoop.rest.model.user.table.EPTSUBE;
import com.zenteria.iskoop.rest.model.user.table.EPTTDRK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EndorsementReportUtils {

    /**
     * Running totals. They stay null until parseTSube runs and are reset to zero at the start of
     * each call.
     */
    private BigDecimal branchDrugSummary;
    private BigDecimal branchNonDrugSummary;
    private String username;
    private String password;
    /**
     * Keyed by the SUBE value. It is never cleared by the parse methods, so calling parseTEczn
     * twice appends the same rows to the existing lists again.
     */
    private HashMap<String, ArrayList<PharmacyEndorsement>> groupedPharmacies = new HashMap<>();


    /**
     * ID is parsed as int and TOPLAM as BigDecimal. new BigDecimal(String) needs plain notation
     * with a dot: "1234.50" parses, while "1.234,50" throws and aborts the whole list.
     */
    public ArrayList<GeneralEndorsement> parseTGenel(List<EPTGENEL> data) {
        ArrayList<GeneralEndorsement> responseData = new ArrayList<>();
        GeneralEndorsement endorsement = new GeneralEndorsement();
        try {
            for (int i = 0; i < data.size(); i++) {
                EPTGENEL table = data.get(i);
                endorsement.setSira(Integer.parseInt(table.getID().toString()));
                endorsement.setText(table.getTEXT().toString());
                endorsement.setToplam(new BigDecimal(table.getTOPLAM().toString()));
                responseData.add(endorsement);
                // A fresh object is created after each add so that list entries are distinct
                // instances. Reusing one would leave every element holding the last row's values.
                endorsement = new GeneralEndorsement();
            }
        } catch (Exception e) {
            // Only the message survives; the exception type and stack trace of the cause are
            // dropped.
            throw new RuntimeException(e.getMessage());
        }
        return responseData;
    }

    public ArrayList<BranchEndorsement> parseTSube(List<EPTSUBE> data) {
        ArrayList<BranchEndorsement> responseData = new ArrayList<>();
        try {
            BranchEndorsement endorsement = new BranchEndorsement();
            // Example: two rows with ILAC "100" and "250.5" leave branchDrugSummary at 350.5. If a
            // later row fails to parse, the totals keep the partial sums while the list is not
            // returned.
            branchDrugSummary = new BigDecimal(0);
            branchNonDrugSummary = new BigDecimal(0);
            for (int i = 0; i < data.size(); i++) {
                EPTSUBE table = data.get(i);
                endorsement.setEczane_sayisi(Integer.parseInt(table.getECZANESAYISI().toString()));
                endorsement.setSube(table.getSUBE().toString());
                endorsement.setSube_kodu(table.getSUBEKODU());
                endorsement.setIlac(new BigDecimal(table.getILAC()));
                endorsement.setIlac_disi(new BigDecimal(table.getILACDISI()));
                branchDrugSummary = branchDrugSummary.add(new BigDecimal(table.getILAC()));
                branchNonDrugSummary = branchNonDrugSummary.add(new BigDecimal(table.getILACDISI()));
                responseData.add(endorsement);
                endorsement = new BranchEndorsement();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return responseData;
    }

    public ArrayList<SupplierEndorsement> parseTTdrk(List<EPTTDRK> data) {
        ArrayList<SupplierEndorsement> responseData = new ArrayList<>();
        try {
            SupplierEndorsement endorsement = new SupplierEndorsement();
            for (int i = 0; i < data.size(); i++) {
                EPTTDRK table = data.get(i);
                // TOPLAM and KOTA are taken as sent by the server, not computed from ILAC and
                // ILAC_DISI.
                endorsement.setKota(new BigDecimal(table.getKOTA()));
                endorsement.setTedarikci(table.getTEDARIKCI());
                endorsement.setToplam(new BigDecimal(table.getTOPLAM()));
                endorsement.setZzlifnr(table.getZZLIFNR());
                endorsement.setIlac(new BigDecimal(table.getILAC()));
                endorsement.setIlac_disi(new BigDecimal(table.getILACDISI()));
                responseData.add(endorsement);
                endorsement = new SupplierEndorsement();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return responseData;
    }


    public ArrayList<PharmacyEndorsement> parseTEczn(List<EPTECZN> data) {
        ArrayList<PharmacyEndorsement> responseData = new ArrayList<>();
        try {
            PharmacyEndorsement endorsement = new PharmacyEndorsement();
            for (int i = 0; i < data.size(); i++) {
                EPTECZN table = data.get(i);
                endorsement.setEczaci_adi(table.getECZACIADI());
                endorsement.setEczaci_kodu(table.getECZACIKODU());
                endorsement.setEczane_adi(table.getECZANEADI());
                endorsement.setEczane_kodu(table.getECZANEKODU());
                endorsement.setMsd_adi(table.getMSDADI());
                // MSDKODU must be numeric. A single non-numeric code throws and no pharmacy list
                // is returned, though rows processed earlier stay in groupedPharmacies.
                endorsement.setMsd_kodu(Integer.parseInt(table.getMSDKODU()));
                endorsement.setSube(table.getSUBE());
                endorsement.setSube_tanim(table.getSUBETANIM());
                endorsement.setToplam_ciro(new BigDecimal(table.getTOPLAMCIRO()));
                endorsement.setIlac(new BigDecimal(table.getILAC()));
                endorsement.setIlac_disi(new BigDecimal(table.getILACDISI()));
                endorsement.setIlac_kota(new BigDecimal(table.getILACKOTA()));
                endorsement.setIlac_disi_kota(new BigDecimal(table.getILACDISIKOTA()));
                endorsement.setToplam(new BigDecimal(table.gettOPLAM()));
                endorsement.setToplam_kota(new BigDecimal(table.gettOPLAMKOTA()));
                //eczaneleri sube kodlarina gore grupluyoruz.
                if (!this.groupedPharmacies.containsKey(table.getSUBE())) {
                    ArrayList<PharmacyEndorsement> subItems = new ArrayList<>();
                    subItems.add(endorsement);
                    this.groupedPharmacies.put(table.getSUBE(), subItems);
                } else {
                    this.groupedPharmacies.get(table.getSUBE()).add(endorsement);
                }
                responseData.add(endorsement);
                endorsement = new PharmacyEndorsement();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return responseData;
    }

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

    /**
     * Returns the field's own map, so changes made by the caller alter what later parseTEczn calls
     * add to.
     */
    public HashMap<String, ArrayList<PharmacyEndorsement>> getGroupedPharmacies() {
        return groupedPharmacies;
    }

    public void setGroupedPharmacies(HashMap<String, ArrayList<PharmacyEndorsement>> groupedPharmacies) {
        this.groupedPharmacies = groupedPharmacies;
    }
}
