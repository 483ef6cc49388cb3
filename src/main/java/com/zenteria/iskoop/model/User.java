/*
 * Gathers 43 String attributes, plus a Menu array and a Permission array, into one mutable,
 * serializable bean that other code fills through setters and reads through getters. Every String
 * field starts as the empty string, so a new User returns "" rather than null from each String
 * getter until a setter is passed null. The two arrays have no initializer and start as null. No
 * method validates, parses or relates fields, so values such as the begda/endda pairs are kept
 * exactly as given.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class User implements Serializable{
	
	/**
	 * Because of these "" initializers, calling a String method such as equals or length on an
	 * unset field works instead of throwing NullPointerException; a setter given null removes that
	 * guarantee for its field.
	 */
	private String aidno = "";
	private String aidvade = "";
	private String e_max_iskonto = "";
	private String eczane = "";
	private String ep_auart = "";
	private String ep_bedelsiz = "";
	private String ep_calisma_sekli = "";
	private String ep_exisk = "";
	private String ep_exmf = "";
	private String ep_exvade = "";
	/**
	 * ep_fuar_begda and ep_fuar_endda, like urun_alim_begda and urun_alim_endda further down, are
	 * separate strings: nothing checks their format or compares one with the other.
	 */
	private String ep_fuar_begda = "";
	private String ep_fuar_endda = "";
	private String ep_il = "";
	private String ep_ilce = "";
	private String first_order_date = "";
	private String fp_hizli_sip = "";
	private String fp_mavikasa = "";
	private String kategori = "";
	private String kunnr = "";
	private String last_order_date = "";
	private String lifnr = "";
	/**
	 * menu and permissions are the only fields with no initializer, so they stay null until set,
	 * and code that loops over them needs a null check first.
	 */
	private Menu[] menu;
	private String message = "";
	private String message2 = "";
	private String name = "";
	/**
	 * nameSurname is the only camelCase field, so its bean property is nameSurname, while every
	 * other property keeps its underscores, as e_max_iskonto does.
	 */
	private String nameSurname = "";
	private String nobetci = "";
	private Permission[] permissions;
	private String sap_user = "";
	private String spart = "";
	private String text_koop_l = ""; 
	private String text_koop_para = "";
	private String text_koop_s = "";
	private String urun_alim_begda = "";
	private String urun_alim_endda = "";
	private String vkbur = "";
	private String vkgrp = "";
	private String vkorg = "";
	private String vtweg = "";
	private String werks = "";
	private String zznob = "";
	private String ilac_msd_adi = "";
	private String ilac_msd_tel = "";
	private String itriyat_msd_adi = "";
	private String itriyat_msd_tel = "";
	
	
	public String getAidno() {
		return aidno;
	}

	/**
	 * Stores the argument as given, including null, which replaces the "" default; every other
	 * String setter here behaves the same way.
	 */
	public void setAidno(String aidno) {
		this.aidno = aidno;
	}

	public String getAidvade() {
		return aidvade;
	}

	public void setAidvade(String aidvade) {
		this.aidvade = aidvade;
	}

	public String getE_max_iskonto() {
		return e_max_iskonto;
	}

	public void setE_max_iskonto(String e_max_iskonto) {
		this.e_max_iskonto = e_max_iskonto;
	}

	public String getEczane() {
		return eczane;
	}

	public void setEczane(String eczane) {
		this.eczane = eczane;
	}

	public String getEp_auart() {
		return ep_auart;
	}

	public void setEp_auart(String ep_auart) {
		this.ep_auart = ep_auart;
	}

	public String getEp_bedelsiz() {
		return ep_bedelsiz;
	}

	public void setEp_bedelsiz(String ep_bedelsiz) {
		this.ep_bedelsiz = ep_bedelsiz;
	}

	public String getEp_calisma_sekli() {
		return ep_calisma_sekli;
	}

	public void setEp_calisma_sekli(String ep_calisma_sekli) {
		this.ep_calisma_sekli = ep_calisma_sekli;
	}

	public String getEp_exisk() {
		return ep_exisk;
	}

	public void setEp_exisk(String ep_exisk) {
		this.ep_exisk = ep_exisk;
	}

	public String getEp_exmf() {
		return ep_exmf;
	}

	public void setEp_exmf(String ep_exmf) {
		this.ep_exmf = ep_exmf;
	}

	public String getEp_exvade() {
		return ep_exvade;
	}

	public void setEp_exvade(String ep_exvade) {
		this.ep_exvade = ep_exvade;
	}

	public String getEp_fuar_begda() {
		return ep_fuar_begda;
	}

	public void setEp_fuar_begda(String ep_fuar_begda) {
		this.ep_fuar_begda = ep_fuar_begda;
	}

	public String getEp_fuar_endda() {
		return ep_fuar_endda;
	}

	public void setEp_fuar_endda(String ep_fuar_endda) {
		this.ep_fuar_endda = ep_fuar_endda;
	}

	public String getEp_il() {
		return ep_il;
	}

	public void setEp_il(String ep_il) {
		this.ep_il = ep_il;
	}

	public String getEp_ilce() {
		return ep_ilce;
	}

	public void setEp_ilce(String ep_ilce) {
		this.ep_ilce = ep_ilce;
	}

	public String getFirst_order_date() {
		return first_order_date;
	}

	public void setFirst_order_date(String first_order_date) {
		this.first_order_date = first_order_date;
	}

	public String getFp_hizli_sip() {
		return fp_hizli_sip;
	}

	public void setFp_hizli_sip(String fp_hizli_sip) {
		this.fp_hizli_sip = fp_hizli_sip;
	}

	public String getFp_mavikasa() {
		return fp_mavikasa;
	}

	public void setFp_mavikasa(String fp_mavikasa) {
		this.fp_mavikasa = fp_mavikasa;
	}

	public String getKategori() {
		return kategori;
	}

	public void setKategori(String kategori) {
		this.kategori = kategori;
	}

	public String getKunnr() {
		return kunnr;
	}

	public void setKunnr(String kunnr) {
		this.kunnr = kunnr;
	}

	public String getLast_order_date() {
		return last_order_date;
	}

	public void setLast_order_date(String last_order_date) {
		this.last_order_date = last_order_date;
	}

	public String getLifnr() {
		return lifnr;
	}

	public void setLifnr(String lifnr) {
		this.lifnr = lifnr;
	}

	/**
	 * Returns the stored array itself rather than a copy, so changing its elements also changes
	 * this User's menu.
	 */
	public Menu[] getMenu() {
		return menu;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through getMenu.
	 */
	public void setMenu(Menu[] menu) {
		this.menu = menu;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage2() {
		return message2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSurname() {
		return nameSurname;
	}

	public void setNameSurname(String nameSurname) {
		this.nameSurname = nameSurname;
	}

	public String getNobetci() {
		return nobetci;
	}

	public void setNobetci(String nobetci) {
		this.nobetci = nobetci;
	}

	/**
	 * Same sharing as the menu pair: the stored Permission array goes out directly, and the setter
	 * below keeps the caller's array rather than copying it.
	 */
	public Permission[] getPermissions() {
		return permissions;
	}

	public void setPermissions(Permission[] permissions) {
		this.permissions = permissions;
	}

	public String getSap_user() {
		return sap_user;
	}

	public void setSap_user(String sap_user) {
		this.sap_user = sap_user;
	}

	public String getSpart() {
		return spart;
	}

	public void setSpart(String spart) {
		this.spart = spart;
	}

	public String getText_koop_l() {
		return text_koop_l;
	}

	public void setText_koop_l(String text_koop_l) {
		this.text_koop_l = text_koop_l;
	}

	public String getText_koop_para() {
		return text_koop_para;
	}

	public void setText_koop_para(String text_koop_para) {
		this.text_koop_para = text_koop_para;
	}

	public String getText_koop_s() {
		return text_koop_s;
	}

	public void setText_koop_s(String text_koop_s) {
		this.text_koop_s = text_koop_s;
	}

	public String getUrun_alim_begda() {
		return urun_alim_begda;
	}

	public void setUrun_alim_begda(String urun_alim_begda) {
		this.urun_alim_begda = urun_alim_begda;
	}

	public String getUrun_alim_endda() {
		return urun_alim_endda;
	}

	public void setUrun_alim_endda(String urun_alim_endda) {
		this.urun_alim_endda = urun_alim_endda;
	}

	public String getVkbur() {
		return vkbur;
	}

	public void setVkbur(String vkbur) {
		this.vkbur = vkbur;
	}

	public String getVkgrp() {
		return vkgrp;
	}

	public void setVkgrp(String vkgrp) {
		this.vkgrp = vkgrp;
	}

	public String getVkorg() {
		return vkorg;
	}

	public void setVkorg(String vkorg) {
		this.vkorg = vkorg;
	}

	public String getVtweg() {
		return vtweg;
	}

	public void setVtweg(String vtweg) {
		this.vtweg = vtweg;
	}

	public String getWerks() {
		return werks;
	}

	public void setWerks(String werks) {
		this.werks = werks;
	}

	public String getZznob() {
		return zznob;
	}

	public void setZznob(String zznob) {
		this.zznob = zznob;
	}

	/**
	 * The four fields from here to the end are plain strings like the rest, returned exactly as
	 * last set, or "" if they were never set.
	 */
	public String getIlac_msd_adi() {
		return ilac_msd_adi;
	}

	public void setIlac_msd_adi(String ilac_msd_adi) {
		this.ilac_msd_adi = ilac_msd_adi;
	}

	public String getIlac_msd_tel() {
		return ilac_msd_tel;
	}

	public void setIlac_msd_tel(String ilac_msd_tel) {
		this.ilac_msd_tel = ilac_msd_tel;
	}

	public String getItriyat_msd_adi() {
		return itriyat_msd_adi;
	}

	public void setItriyat_msd_adi(String itriyat_msd_adi) {
		this.itriyat_msd_adi = itriyat_msd_adi;
	}

	/**
	 * Like every getter in this class, this returns the field directly, with no fallback, trimming
	 * or formatting.
	 */
	public String getItriyat_msd_tel() {
		return itriyat_msd_tel;
	}

	public void setItriyat_msd_tel(String itriyat_msd_tel) {
		this.itriyat_msd_tel = itriyat_msd_tel;
	}
		
	

}
