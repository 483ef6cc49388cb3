/*
 * Serializable row of String fields with plain getters and setters. It holds the matnr, maktx,
 * quantity, netwr, waers and zzkzwi9 fields of FairReportLevel2, and adds ek_vade, tomeng, isk00,
 * isk01, iskek and ztag1. All values, including amounts, stay as text, so parsing and formatting
 * happen where the row is read. Nothing here checks values or derives one field from another.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class FairReportLevel3 implements Serializable {
    private String ek_vade;
    private String matnr;
    private String maktx;
    /**
     * The four quantity fields kwmeng, mfmeng, mfeeng and tomeng are separate Strings; no total is
     * computed here, so any sum must parse each one.
     */
    private String kwmeng;
    private String mfmeng;
    private String mfeeng;
    private String tomeng;
    /**
     * netwr carries no unit; it must be shown together with waers.
     */
    private String netwr;
    private String waers;
    /**
     * isk00, isk01 and iskek are plain text as well; compared as Strings, "10" sorts before "9".
     */
    private String isk00;
    private String isk01;
    private String iskek;
    private String ztag1;
    private String zzkzwi9;

    public String getEk_vade() {
        return ek_vade;
    }

    public void setEk_vade(String ek_vade) {
        this.ek_vade = ek_vade;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getMaktx() {
        return maktx;
    }

    public void setMaktx(String maktx) {
        this.maktx = maktx;
    }

    public String getKwmeng() {
        return kwmeng;
    }

    public void setKwmeng(String kwmeng) {
        this.kwmeng = kwmeng;
    }

    public String getMfmeng() {
        return mfmeng;
    }

    public void setMfmeng(String mfmeng) {
        this.mfmeng = mfmeng;
    }

    public String getMfeeng() {
        return mfeeng;
    }

    public void setMfeeng(String mfeeng) {
        this.mfeeng = mfeeng;
    }

    public String getTomeng() {
        return tomeng;
    }

    public void setTomeng(String tomeng) {
        this.tomeng = tomeng;
    }

    public String getNetwr() {
        return netwr;
    }

    public void setNetwr(String netwr) {
        this.netwr = netwr;
    }

    public String getWaers() {
        return waers;
    }

    public void setWaers(String waers) {
        this.waers = waers;
    }

    public String getIsk00() {
        return isk00;
    }

    public void setIsk00(String isk00) {
        this.isk00 = isk00;
    }

    public String getIsk01() {
        return isk01;
    }

    public void setIsk01(String isk01) {
        this.isk01 = isk01;
    }

    public String getIskek() {
        return iskek;
    }

    public void setIskek(String iskek) {
        this.iskek = iskek;
    }

    public String getZtag1() {
        return ztag1;
    }

    public void setZtag1(String ztag1) {
        this.ztag1 = ztag1;
    }

    public String getZzkzwi9() {
        return zzkzwi9;
    }

    public void setZzkzwi9(String zzkzwi9) {
        this.zzkzwi9 = zzkzwi9;
    }
}
