package com.valdemex.jishiyu.jishi.utils;

import java.text.DecimalFormat;

public class StringUtils {

    /** The number in the DecimalFormat pattern, e.g. 12.5 with "0.00" gives "12.50". */
    public static String getFromatNumber(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }
}
