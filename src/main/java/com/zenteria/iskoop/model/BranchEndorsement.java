/*
 * Serializable holder for one branch row: a branch name and code, an int count under
 * eczane_sayisi, and two BigDecimal amounts under ilac and ilac_disi. It has only plain getters
 * and setters.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class BranchEndorsement implements Serializable {
    /**
     * As an int it reads 0 when never set, while the BigDecimal fields stay null.
     */
    private int eczane_sayisi;
    private String sube;
    private String sube_kodu;
    private BigDecimal ilac;
    private BigDecimal ilac_disi;

    public int getEczane_sayisi() {
        return eczane_sayisi;
    }

    public void setEczane_sayisi(int eczane_sayisi) {
        this.eczane_sayisi = eczane_sayisi;
    }

    public String getSube() {
        return sube;
    }

    public void setSube(String sube) {
        this.sube = sube;
    }

    public String getSube_kodu() {
        return sube_kodu;
    }

    public void setSube_kodu(String sube_kodu) {
        this.sube_kodu = sube_kodu;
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
