package com.valdemex.core.Utils;

public class TimeUtils {
    /** Unix time in seconds. */
    public static String getTimeInSecond() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
