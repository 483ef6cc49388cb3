/*
 * Holds one record of text codes and BigDecimal amounts as a mutable, serializable bean. Every
 * field is private and reachable only through its own get/set pair, and no method computes, checks
 * or links one field to another. Instances start empty and hold whatever values the calling code
 * passes to the setters.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PharmacyEndorsement implements Serializable {

	private String eczaci_adi;
	private String eczaci_kodu;
	private String eczane_adi;
	private String eczane_kodu;
	private String msd_adi;
	/**
	 * msd_kodu is the only primitive field here: it reads 0 until set and can never hold null,
	 * while every other field starts as null.
	 */
	private int msd_kodu;
	private String sube;
	private String sube_tanim;
	/**
	 * The seven amounts are independent: toplam is not derived from ilac and ilac_disi, and no
	 * _kota value is tied to its base, so code that needs them to agree has to set each one.
	 * Because BigDecimal is immutable, keeping the caller's reference does not let the caller
	 * change the stored value later.
	 */
	private BigDecimal toplam_ciro;
	private BigDecimal ilac;
	private BigDecimal ilac_disi;
	private BigDecimal ilac_disi_kota;
	private BigDecimal ilac_kota;
	private BigDecimal toplam;
	private BigDecimal toplam_kota;

	
	
	/**
	 * Accessor names keep the field's underscore, so JavaBeans introspection exposes this property
	 * as eczaci_adi; the same holds for every underscored pair below.
	 */
	public String getEczaci_adi() {
		return eczaci_adi;
	}
	public void setEczaci_adi(String eczaci_adi) {
		this.eczaci_adi = eczaci_adi;
	}
	public String getEczaci_kodu() {
		return eczaci_kodu;
	}
	public void setEczaci_kodu(String eczaci_kodu) {
		this.eczaci_kodu = eczaci_kodu;
	}
	public String getEczane_adi() {
		return eczane_adi;
	}
	public void setEczane_adi(String eczane_adi) {
		this.eczane_adi = eczane_adi;
	}
	public String getEczane_kodu() {
		return eczane_kodu;
	}
	public void setEczane_kodu(String eczane_kodu) {
		this.eczane_kodu = eczane_kodu;
	}
	public String getMsd_adi() {
		return msd_adi;
	}
	public void setMsd_adi(String msd_adi) {
		this.msd_adi = msd_adi;
	}
	public int getMsd_kodu() {
		return msd_kodu;
	}
	public void setMsd_kodu(int msd_kodu) {
		this.msd_kodu = msd_kodu;
	}
	public String getSube() {
		return sube;
	}
	public void setSube(String sube) {
		this.sube = sube;
	}
	public String getSube_tanim() {
		return sube_tanim;
	}
	public void setSube_tanim(String sube_tanim) {
		this.sube_tanim = sube_tanim;
	}
	public BigDecimal getToplam_ciro() {
		return toplam_ciro;
	}
	public void setToplam_ciro(BigDecimal toplam_ciro) {
		this.toplam_ciro = toplam_ciro;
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
	public BigDecimal getIlac_disi_kota() {
		return ilac_disi_kota;
	}
	public void setIlac_disi_kota(BigDecimal ilac_disi_kota) {
		this.ilac_disi_kota = ilac_disi_kota;
	}
	public BigDecimal getIlac_kota() {
		return ilac_kota;
	}
	public void setIlac_kota(BigDecimal ilac_kota) {
		this.ilac_kota = ilac_kota;
	}
	public BigDecimal getToplam() {
		return toplam;
	}
	public void setToplam(BigDecimal toplam) {
		this.toplam = toplam;
	}
	public BigDecimal getToplam_kota() {
		return toplam_kota;
	}
	public void setToplam_kota(BigDecimal toplam_kota) {
		this.toplam_kota = toplam_kota;
	}	
	
	
	
}
