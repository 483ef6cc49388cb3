/*
 * Holds two strings and four BigDecimal amounts behind get/set pairs, all starting null. Nothing
 * ties toplam to ilac plus ilac_disi or compares kota with them, so the amounts agree only as far
 * as the values callers set.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierEndorsement implements Serializable{

	private String tedarikci;
	private String zzlifnr;
	private BigDecimal ilac;
	private BigDecimal ilac_disi;
	private BigDecimal toplam;
	private BigDecimal kota;
	
	
	public BigDecimal getKota() {
		return kota;
	}
	public void setKota(BigDecimal kota) {
		this.kota = kota;
	}
	public String getTedarikci() {
		return tedarikci;
	}
	public void setTedarikci(String tedarikci) {
		this.tedarikci = tedarikci;
	}
	
	
	public BigDecimal getToplam() {
		return toplam;
	}
	public void setToplam(BigDecimal toplam) {
		this.toplam = toplam;
	}
	public String getZzlifnr() {
		return zzlifnr;
	}
	public void setZzlifnr(String zzlifnr) {
		this.zzlifnr = zzlifnr;
	}
	public BigDecimal getIlac() {
		return ilac;
	}
	public void setIlac(BigDecimal ilac) {
		this.ilac = ilac;
	}
	public BigDecimal getIlac_disi() {
		return ilac_disi;
	}
	public void setIlac_disi(BigDecimal ilac_disi) {
		this.ilac_disi = ilac_disi;
	}
}
