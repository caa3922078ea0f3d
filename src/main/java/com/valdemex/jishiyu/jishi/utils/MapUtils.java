package com.valdemex.jishiyu.jishi.utils;

/**
 * Distances on the map.
 */
public class MapUtils {

    /** Great-circle distance in metres between two points given as longitude, latitude. */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
