/*
 * Serializable row of String fields with plain getters and setters. It shares kwmeng, mfmeng,
 * mfeeng, netwr, waers and zzkzwi9 with FairReportLevel1, but is keyed by matnr and maktx instead
 * of lifnr and name1.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class FairReportLevel2 implements Serializable {
    private String matnr;
    private String maktx;
    /**
     * Quantities are Strings, so comparing or summing them needs parsing first; "10" sorts before
     * "9" as text.
     */
    private String kwmeng;
    private String mfmeng;
    private String mfeeng;
    /**
     * netwr has no unit of its own; waers must be read with it.
     */
    private String netwr;
    private String waers;
    private String zzkzwi9;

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

    public String getZzkzwi9() {
        return zzkzwi9;
    }

    public void setZzkzwi9(String zzkzwi9) {
        this.zzkzwi9 = zzkzwi9;
    }
}
