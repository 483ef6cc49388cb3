package com.zenteria.iskoop.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class Format {

    /**
     * Moves the lira sign to the end after a space. If the formatted text has no "₺", it is
     * returned unchanged.
     */
    public static String getFormattedTurkishCurrencyString(BigDecimal value) {
        NumberFormat n = NumberFormat.getCurrencyInstance(new Locale("tr", "TR"));
        String s1 = n.format(value);
        // if formatted currency contains TL string, just remove and append TL in the end
        if (s1.contains("₺")) {
            return s1.replace("₺", "") + " ₺";
        } else {
            return s1;
        }
    }

    public static String getFormattedTurkishDecimalString(BigDecimal value) {
        // Turkish digits use "." for grouping and "," for decimals: 1234.5 becomes "1.234,5".
        NumberFormat n = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
         return n.format(value);
    }
}
