/*
 * Draws one month into a seven-column grid, rebuilding every cell in show: a weekday header row,
 * blank or previous-month cells before day 1, then the month's days. In all mode it adds the next
 * month's days to end the last week. Setters that change colours, marks or mode call show again;
 * turn moves the month and then tells the month listener. Selected days win over scheme days,
 * matched by a key built with the same format as Calendar.toString.
 */
package com.valdemex.jishiyu.jishi.utils.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month grid, Sunday first. Scheme days and multi-selected days show in their colours; the
 * arrows of the screen turn the month. Days are shown, not picked.
 */
public class CalendarView extends GridLayout {
    /**
     * Read once at construction, so getCurYear and getCurMonth give the date when the view was
     * made.
     */
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year = today.get(java.util.Calendar.YEAR), month = today.get(java.util.Calendar.MONTH) + 1;
    private boolean multi, all;
    private int max = Integer.MAX_VALUE, schemeColor, schemeText, selectedColor, selectedText;
    private Map<String, Calendar> schemes = new HashMap<>();
    private final List<Calendar> selected = new ArrayList<>();
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        show();
    }

    /** Today's year and month. */
    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public void setSelectMultiMode() {
        multi = true;
    }

    /** Also shows the days of the months before and after in the first and last weeks. */
    public void setAllMode() {
        all = true;
        show();
    }

    public void setMaxMultiSelectSize(int size) {
        max = size;
    }

    public void setSchemeColor(int color, int textColor, int lunarTextColor) {
        schemeColor = color;
        schemeText = textColor;
        show();
    }

    public void setSelectedColor(int color, int textColor, int lunarTextColor) {
        selectedColor = color;
        selectedText = textColor;
        show();
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        show();
    }

    public void putMultiSelect(Calendar day) {
        // Adds the day only in multi mode and while fewer than max are held; with max 3, a fourth
        // call adds nothing. The grid is redrawn either way.
        if (multi && selected.size() < max) selected.add(day);
        show();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        monthListener = l;
    }

    /** Days cannot be tapped here, so no selection is ever reported. */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener l) {
    }

    public void scrollToPre() {
        turn(-1);
    }

    public void scrollToNext() {
        turn(1);
    }

    private void turn(int by) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // java.util.Calendar is lenient by default, so month -1 or 12 rolls over the year; going
        // back one from January gives December of the year before.
        c.set(year, month - 1 + by, 1);
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        show();
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private void show() {
        removeAllViews();
        for (String w : "日一二三四五六".split("")) cell(w, Color.GRAY, 0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        // lead is the number of cells before day 1, with Sunday as column 0; a month starting on
        // Wednesday gives 4 - 1 = 3.
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Steps back to the last day of the previous month so the leading cells can count back
        // from it; with 30 days and lead 3 they show 28, 29, 30.
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        for (int i = lead; i > 0; i--) cell(all ? "" + (c.get(java.util.Calendar.DAY_OF_MONTH) - i + 1) : "", Color.LTGRAY, 0);
        for (int d = 1; d <= days; d++) {
            String key = String.format("%d%02d%02d", year, month, d);
            Calendar mark = null;
            for (Calendar s : selected) if (s.toString().equals(key)) mark = s;
            boolean sel = mark != null;
            if (!sel) mark = schemes.get(key);
            // Unmarked days get black text on background 0. A marked day's text follows the
            // selected or scheme text colour, and its background is the day's own colour when that
            // is nonzero.
            if (mark == null) cell("" + d, Color.BLACK, 0);
            else cell("" + d, sel ? selectedText : schemeText, mark.getSchemeColor() != 0 ? mark.getSchemeColor() : sel ? selectedColor : schemeColor);
        }
        // Fills the last week: with lead 3 and 31 days there are 34 cells, so day 1 of the next
        // month is added and 35 stops the loop. When lead plus days is already a multiple of 7,
        // nothing is added.
        for (int i = 1; all && (lead + days + i - 1) % 7 != 0; i++) cell("" + i, Color.LTGRAY, 0);
    }

    private void cell(String text, int textColor, int background) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(background);
        tv.setGravity(Gravity.CENTER);
        // Width 0 with column weight 1 shares each row equally among the seven columns; the height
        // is 36 dp converted to pixels.
        LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        lp.width = 0;
        lp.height = (int) (36 * getResources().getDisplayMetrics().density);
        addView(tv, lp);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }
}
