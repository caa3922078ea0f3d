/*
 * Does money arithmetic in BigDecimal so results like 0.1 + 0.2 come out as 0.3. The double
 * overloads go through each value's shortest decimal string, and the String overloads keep the
 * given digits and return plain notation.
 */
package com.valdemex.core.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic for money values. */
public class Arith {
    /**
     * Double.toString gives the shortest decimal that reads back as v, so 0.1 becomes exactly 0.1.
     */
    private static BigDecimal d(double v) {
        return new BigDecimal(Double.toString(v));
    }

    public static double add(double a, double b) {
        return d(a).add(d(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return d(a).subtract(d(b)).doubleValue();
    }

    public static String sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

    public static double mul(double a, double b) {
        return d(a).multiply(d(b)).doubleValue();
    }

    public static String mul(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }

    public static double round(double v, int scale) {
        // HALF_UP rounds halves away from zero: round(2.345, 2) gives 2.35.
        return d(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
