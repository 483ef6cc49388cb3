/*
 * Fetches an endorsement report through the getEndorsement SOAP operation and turns its four
 * optional tables, t_genel, t_sube, t_tdrk and t_eczn, into one Endorsement model.
 * getEndorsementData sends the authenticated request and hands each table found in the reply to
 * its own parser, leaving that part of the model unset when a table is absent. parseTSube also
 * fills the two branch summary fields, and parseTEczn fills the groupedPharmacies map.
 * getEndorsementData reads these fields after the parsers have run, so the instance holds results
 * of the latest call between those steps.
 */
package com.zenteria.iskoop.services;

import android.util.Base64;
import android.util.Log;

import com.zenteria.iskoop.model.BranchEndorsement;
import com.zenteria.iskoop.model.Endorsement;
import com.zenteria.iskoop.model.GeneralEndorsement;
import com.zenteria.iskoop.model.PharmacyEndorsement;
import com.zenteria.iskoop.model.SupplierEndorsement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class EndorsementReportService {
	
	private String username;
	private String password;
	private final String SOAP_ACTION = "";
	private final String METHOD_NAME = "getEndorsement";
	private final String NAMESPACE = "urn:ReportServicesVi";
	private String url = "MobileReports/ReportServices/ServiceConfig?style=document";
	/**
	 * Running totals of the ılac and ılac_disi columns over the t_sube rows, reset and summed by
	 * parseTSube and copied into the model only when t_sube is present.
	 */
	private BigDecimal branchDrugSummary;
	private BigDecimal branchNonDrugSummary;
	/**
	 * Keyed by each t_eczn row's sube text and filled by parseTEczn. Each call starts a new map, so
	 * it holds the rows of the latest call only.
	 */
	private HashMap<String, ArrayList<PharmacyEndorsement>> groupedPharmacies = new HashMap<String, ArrayList<PharmacyEndorsement>>();
	public EndorsementReportService(String username, String password, String ip)
			throws RuntimeException {
		this.username = username;
		this.password = password;
		this.url=ip+url;
	}

	public Endorsement getEndorsementData() throws RuntimeException {
		
		Endorsement endorsementData = new Endorsement();
		// A new map per call means the map handed to an earlier model is not changed by later
		// calls.
		groupedPharmacies = new HashMap<String, ArrayList<PharmacyEndorsement>>();
		
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			String usrpass = username + ":" + password;
		    String basicAuth = Base64.encodeToString(usrpass.getBytes("UTF-8"), Base64.NO_WRAP);
		    List inputHeaderPropertyList=new ArrayList();
		    inputHeaderPropertyList.add(new HeaderProperty("Authorization", "Basic " + basicAuth));
		    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, 180000);
			androidHttpTransport.call("", envelope, inputHeaderPropertyList);
			// Each table arrives as a SoapObject whose properties are its rows, and each row is a
			// SoapObject of named columns.
			SoapObject response = (SoapObject) envelope.getResponse();

			if(response.hasProperty("t_genel"))
				endorsementData.setT_genel(parseTGenel((SoapObject) response.getProperty("t_genel")));
			
			if(response.hasProperty("t_sube")){
				// Must run before the two summary setters below, because parseTSube computes those
				// totals as it goes.
				endorsementData.setT_sube(parseTSube((SoapObject) response.getProperty("t_sube")));
				endorsementData.setBranchDrugSummary(branchDrugSummary);
				endorsementData.setBranchNonDrugSummary(branchNonDrugSummary);
			}
			
			if(response.hasProperty("t_tdrk"))
				endorsementData.setT_tdrk(parseTTdrk((SoapObject) response.getProperty("t_tdrk")));
			
			if(response.hasProperty("t_eczn"))
				endorsementData.setT_eczn(parseTEczn((SoapObject) response.getProperty("t_eczn")));
			
			// Set even when t_eczn is absent. In that case the map is empty.
			endorsementData.setGroupedPharmacies(groupedPharmacies);
			
			return endorsementData;
		} catch (Exception ex) {
			Log.e("LoginService", "Error: " + ex.getMessage());
			// Failures from the transport or from any parser end here and reach the caller as a
			// RuntimeException carrying only the message.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Maps each t_genel row's sira, text and toplam into a GeneralEndorsement, keeping row order;
	 * a missing column or a non-numeric sira or toplam throws and is rethrown with its message
	 * only.
	 */
	private ArrayList<GeneralEndorsement> parseTGenel(SoapObject t_genel){
		
		ArrayList<GeneralEndorsement> genelEndorsements= new ArrayList<GeneralEndorsement>();
		
		try {
			for(int i=0; i<t_genel.getPropertyCount();i++){
				GeneralEndorsement genelEndorsement = new GeneralEndorsement();
				genelEndorsement.setSira(Integer.parseInt(((SoapObject) t_genel.getProperty(i)).getProperty("sira").toString()));
				genelEndorsement.setText(((SoapObject) t_genel.getProperty(i)).getProperty("text").toString());
				genelEndorsement.setToplam(new BigDecimal(((SoapObject) t_genel.getProperty(i)).getProperty("toplam").toString()));
				genelEndorsements.add(genelEndorsement);
			}
			return genelEndorsements;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Builds a BranchEndorsement per t_sube row and, as a side effect, sums the drug and non-drug
	 * columns into the two summary fields.
	 */
	private ArrayList<BranchEndorsement> parseTSube(SoapObject t_sube) {

		ArrayList<BranchEndorsement> branchEndorsements= new ArrayList<BranchEndorsement>();
		
		try {
			// Reset to zero so the totals count only this table's rows and not those of an earlier
			// call.
			branchDrugSummary = new BigDecimal(0);
			branchNonDrugSummary  = new BigDecimal(0);
			for(int i=0; i<t_sube.getPropertyCount();i++){
				BranchEndorsement branchEndorsement = new BranchEndorsement();
				branchEndorsement.setEczane_sayisi(Integer.parseInt(((SoapObject) t_sube.getProperty(i)).getProperty("eczane_sayisi").toString()));
				// Drops the first four characters of sube, so "ABCDName" becomes "Name"; a value
				// shorter than four characters throws StringIndexOutOfBoundsException.
				branchEndorsement.setSube(((SoapObject) t_sube.getProperty(i)).getProperty("sube").toString().substring(4, ((SoapObject) t_sube.getProperty(i)).getProperty("sube").toString().length()));
				branchEndorsement.setSube_kodu(((SoapObject) t_sube.getProperty(i)).getProperty("sube_kodu").toString());
				// Column names begin with a dotless ı, so a lookup spelled with a plain i would
				// not match them.
				branchEndorsement.setIlac(new BigDecimal(((SoapObject) t_sube.getProperty(i)).getProperty("ılac").toString()));
				branchEndorsement.setIlac_disi(new BigDecimal(((SoapObject) t_sube.getProperty(i)).getProperty("ılac_disi").toString()));
				// BigDecimal keeps the sums exact: rows of 10.50 and 2.25 give a branchDrugSummary
				// of 12.75.
				branchDrugSummary = branchDrugSummary.add(new BigDecimal(((SoapObject) t_sube.getProperty(i)).getProperty("ılac").toString()));
				branchNonDrugSummary = branchNonDrugSummary.add(new BigDecimal(((SoapObject) t_sube.getProperty(i)).getProperty("ılac_disi").toString()));
				branchEndorsements.add(branchEndorsement);
			}
			return branchEndorsements;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Maps each t_tdrk row's kota, tedarikci, toplam, zzlifnr, ılac and ılac_disi into a
	 * SupplierEndorsement in row order; any unparsable number throws and is rethrown with its
	 * message only.
	 */
	private ArrayList<SupplierEndorsement> parseTTdrk(SoapObject t_tdrk) {

		ArrayList<SupplierEndorsement> supplierEndorsements= new ArrayList<SupplierEndorsement>();
		
		try {
			for(int i=0; i<t_tdrk.getPropertyCount();i++){
				SupplierEndorsement supplierEndorsement = new SupplierEndorsement();
				supplierEndorsement.setKota(new BigDecimal(((SoapObject) t_tdrk.getProperty(i)).getProperty("kota").toString()));
				supplierEndorsement.setTedarikci(((SoapObject) t_tdrk.getProperty(i)).getProperty("tedarikci").toString());
				supplierEndorsement.setToplam(new BigDecimal(((SoapObject) t_tdrk.getProperty(i)).getProperty("toplam").toString()));
				supplierEndorsement.setZzlifnr(((SoapObject) t_tdrk.getProperty(i)).getProperty("zzlifnr").toString());
				supplierEndorsement.setIlac(new BigDecimal(((SoapObject) t_tdrk.getProperty(i)).getProperty("ılac").toString()));
				supplierEndorsement.setIlac_disi(new BigDecimal(((SoapObject) t_tdrk.getProperty(i)).getProperty("ılac_disi").toString()));
				supplierEndorsements.add(supplierEndorsement);
			}
			return supplierEndorsements;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Maps each t_eczn row into a PharmacyEndorsement and returns them in row order, while also
	 * filing every row under its sube value in groupedPharmacies.
	 */
	private ArrayList<PharmacyEndorsement> parseTEczn(SoapObject t_eczn) {

		ArrayList<PharmacyEndorsement> pharmacyEndorsements= new ArrayList<PharmacyEndorsement>();
		
		try {
			for(int i=0; i<t_eczn.getPropertyCount();i++){
				PharmacyEndorsement pharmacyEndorsement = new PharmacyEndorsement();
				pharmacyEndorsement.setEczaci_adi(((SoapObject) t_eczn.getProperty(i)).getProperty("eczaci_adi").toString());
				pharmacyEndorsement.setEczaci_kodu(((SoapObject) t_eczn.getProperty(i)).getProperty("eczaci_kodu").toString());
				pharmacyEndorsement.setEczane_adi(((SoapObject) t_eczn.getProperty(i)).getProperty("eczane_adi").toString());
				pharmacyEndorsement.setEczane_kodu(((SoapObject) t_eczn.getProperty(i)).getProperty("eczane_kodu").toString());
				pharmacyEndorsement.setMsd_adi(((SoapObject) t_eczn.getProperty(i)).getProperty("msd_adi").toString());
				// msd_kodu must be a plain integer; any other text makes Integer.parseInt throw.
				pharmacyEndorsement.setMsd_kodu(Integer.parseInt(((SoapObject) t_eczn.getProperty(i)).getProperty("msd_kodu").toString()));
				pharmacyEndorsement.setSube(((SoapObject) t_eczn.getProperty(i)).getProperty("sube").toString());
				pharmacyEndorsement.setSube_tanim(((SoapObject) t_eczn.getProperty(i)).getProperty("sube_tanim").toString());
				pharmacyEndorsement.setToplam_ciro(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("toplam_ciro").toString()));
				pharmacyEndorsement.setIlac(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("ılac").toString()));
				pharmacyEndorsement.setIlac_disi(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("ılac_disi").toString()));
				pharmacyEndorsement.setIlac_kota(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("ılac_kota").toString()));
				pharmacyEndorsement.setIlac_disi_kota(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("ılac_disi_kota").toString()));
				pharmacyEndorsement.setToplam(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("toplam").toString()));
				pharmacyEndorsement.setToplam_kota(new BigDecimal(((SoapObject) t_eczn.getProperty(i)).getProperty("toplam_kota").toString()));
				
				// Groups by the full sube text, unlike parseTSube, which drops the first four
				// characters, so these keys need not equal the branch names stored there.
				if(!groupedPharmacies.containsKey(((SoapObject) t_eczn.getProperty(i)).getProperty("sube").toString())){
					ArrayList<PharmacyEndorsement> tempPharmacyEndorsements = new ArrayList<PharmacyEndorsement>();
					tempPharmacyEndorsements.add(pharmacyEndorsement);
					groupedPharmacies.put(((SoapObject) t_eczn.getProperty(i)).getProperty("sube").toString(), tempPharmacyEndorsements);
				}else{
					// A repeated key appends in row order: two rows with the same sube end up in
					// one list of two.
					groupedPharmacies.get(((SoapObject) t_eczn.getProperty(i)).getProperty("sube").toString()).add(pharmacyEndorsement);
				}
				
				// The same object sits in both the flat list and its group, so a change made
				// through one is visible through the other.
				pharmacyEndorsements.add(pharmacyEndorsement);
			}
			return pharmacyEndorsements;
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}


}
