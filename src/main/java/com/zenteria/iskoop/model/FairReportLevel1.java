/*
 * Serializable row of String fields with plain getters and setters. Every value, quantities and
 * amounts included, is kept as text, so any parsing, arithmetic or formatting happens where the
 * row is read.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;

public class FairReportLevel1 implements Serializable {
    private String lifnr;
    private String name1;
    /**
     * Because kwmeng, mfmeng and mfeeng are Strings, sorting them compares characters, e.g. "10"
     * comes before "9".
     */
    private String kwmeng;
    private String mfmeng;
    private String mfeeng;
    /**
     * netwr is kept apart from waers, so a reader must pair the two to show an amount with its
     * unit.
     */
    private String netwr;
    private String waers;
    private String ep_puangos;
    private String zzkzwi9;

    public String getLifnr() {
        return lifnr;
    }

    public void setLifnr(String lifnr) {
        this.lifnr = lifnr;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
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

    public String getEp_puangos() {
        return ep_puangos;
    }

    public void setEp_puangos(String ep_puangos) {
        this.ep_puangos = ep_puangos;
    }

    public String getZzkzwi9() {
        return zzkzwi9;
    }

    public void setZzkzwi9(String zzkzwi9) {
        this.zzkzwi9 = zzkzwi9;
    }
}
