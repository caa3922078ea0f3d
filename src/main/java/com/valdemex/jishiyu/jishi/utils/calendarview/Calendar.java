package com.valdemex.jishiyu.jishi.utils.calendarview;

/**
 * A day of CalendarView, marked in its scheme colour (text marks are not drawn). Equal days give
 * equal toString keys.
 */
public class Calendar {
    private int year, month, day, schemeColor;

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
    }

    public void addScheme(Scheme s) {
    }

    public void addScheme(int color, String text) {
    }

    @Override
    public String toString() {
        return String.format("%d%02d%02d", year, month, day);
    }

    public static class Scheme {
    }
}
