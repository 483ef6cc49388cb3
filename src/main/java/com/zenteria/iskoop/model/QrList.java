/*
 * Carries one row of eight String fields through get/set pairs with no parsing or checking. Even
 * tarih and saat stay plain text, so any format they have comes from the code that fills them.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class QrList implements Serializable{
	
	private String lifnr;
	private String standno;
	private String standmet; 
	private String sze;
	private String tarih;
	private String saat;
	private String zy_edilen;
	private String zy_toplam;
	
	public String getLifnr() {
		return lifnr;
	}
	public void setLifnr(String lifnr) {
		this.lifnr = lifnr;
	}
	public String getStandno() {
		return standno;
	}
	public void setStandno(String standno) {
		this.standno = standno;
	}
	public String getStandmet() {
		return standmet;
	}
	public void setStandmet(String standmet) {
		this.standmet = standmet;
	}
	public String getSze() {
		return sze;
	}
	public void setSze(String sze) {
		this.sze = sze;
	}
	public String getTarih() {
		return tarih;
	}
	public void setTarih(String tarih) {
		this.tarih = tarih;
	}
	public String getSaat() {
		return saat;
	}
	public void setSaat(String saat) {
		this.saat = saat;
	}

	/**
	 * Unlike the pairs above, this one drops the field's underscore, so bean introspection sees
	 * the property zyedilen while the field is zy_edilen; the zytoplam pair below does the same.
	 */
	public String getZyedilen() {
		return zy_edilen;
	}
	public void setZyedilen(String zy_edilen) {
		this.zy_edilen = zy_edilen;
	}
	public String getZytoplam() {
		return zy_toplam;
	}
	public void setZytoplam(String zy_toplam) {
		this.zy_toplam = zy_toplam;
	}
	
}
