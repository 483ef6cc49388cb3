/*
 * Serializable row with an int sira, a String text and a BigDecimal toplam, with plain getters and
 * setters.
 */
package com.zenteria.iskoop.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class GeneralEndorsement implements Serializable {
    /**
     * Reads 0 when never set, while toplam stays null until a setter is called.
     */
    private int sira;
    private String text;
    private BigDecimal toplam;

    public int getSira() {
        return sira;
    }

    public void setSira(int sira) {
        this.sira = sira;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BigDecimal getToplam() {
        return toplam;
    }

    public void setToplam(BigDecimal toplam) {
        this.toplam = toplam;
    }
}
