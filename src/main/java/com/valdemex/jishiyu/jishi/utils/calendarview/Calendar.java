package com.valdemex.jishiyu.jishi.utils.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * A day of CalendarView with its marks (schemes). Equal days give equal toString keys.
 */
public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The colour this day is marked with; 0: the view's colour. */
    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme s) {
        schemes.add(s);
    }

    public void addScheme(int color, String text) {
        Scheme s = new Scheme();
        s.color = color;
        s.text = text;
        schemes.add(s);
    }

    @Override
    public String toString() {
        return String.format("%d%02d%02d", year, month, day);
    }

    public static class Scheme {
        int color;
        String text;
    }
}
