// Replacement for AndroidPicker's DatePicker (cn.qqtheme, not served), year-month mode: a year
// wheel and a month wheel kept within the range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH = 1;
    private int startYear = 2000, startMonth = 1, endYear = 2099, endMonth = 12, year, month;
    private OnYearMonthPickListener listener;
    private NumberPicker years, months;

    /**
     * The mode argument is ignored, so this stub always shows only a year wheel and a month wheel,
     * whereas the library's DatePicker also offers modes with a day wheel.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int y, int m, int d) {
        startYear = y;
        startMonth = m;
    }

    public void setRangeEnd(int y, int m, int d) {
        endYear = y;
        endMonth = m;
    }

    public void setSelectedItem(int y, int m) {
        year = y;
        month = m;
    }

    public void setOnDatePickListener(OnYearMonthPickListener l) {
        listener = l;
    }

    @Override
    protected View makeWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.addView(years = wheel(startYear, endYear, year, null));
        row.addView(months = wheel(1, 12, month, null));
        months.setFormatter(m -> String.format("%02d", m));
        limitMonths(month);
        years.setOnValueChangedListener((p, old, y) -> limitMonths(months.getValue()));
        return row;
    }

    private void limitMonths(int m) {
        months.setMinValue(years.getValue() == startYear ? startMonth : 1);
        months.setMaxValue(years.getValue() == endYear ? endMonth : 12);
        months.setValue(m);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onDatePicked(String.valueOf(years.getValue()), String.format("%02d", months.getValue()));
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
