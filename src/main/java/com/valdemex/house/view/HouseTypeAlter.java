/*
 * Builds a dialog with one NumberPicker wheel per UNITS entry. Each wheel shows every option text
 * of list and is followed by its unit label. On confirm, each wheel's index is mapped back to the
 * val of the list entry at that index, and the vals are joined with commas.
 */
package com.valdemex.house.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valdemex.house.bean.house.ListBean;

import java.util.List;

/**
 * Layout picker: one wheel of the given counts each for rooms, living rooms, toilets, kitchens and
 * balconies; confirm gives the picked values in that order, e.g. "3,1,1,1,0".
 */
public class HouseTypeAlter {
    /**
     * Its length sets the number of wheels, and its order is the order of the values in the
     * result.
     */
    private static final String[] UNITS = {"室", "厅", "卫", "厨", "阳台"};

    public interface HouseListener {
        void select(String string);
    }

    public HouseTypeAlter(Context context, HouseListener listener, String title, List<ListBean> list) {
        String[] txt = new String[list.size()];
        for (int i = 0; i < txt.length; i++) txt[i] = list.get(i).getTxt();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        NumberPicker[] wheels = new NumberPicker[UNITS.length];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // The minimum stays at its default of 0, so a wheel's value is a list position. With
            // three options, value 2 shows list.get(2).getTxt() and yields list.get(2).getVal().
            wheels[i].setMaxValue(txt.length - 1);
            wheels[i].setDisplayedValues(txt);
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            layout.addView(unit);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(layout).setPositiveButton("确定", (d, w) -> {
            String value = list.get(wheels[0].getValue()).getVal();
            for (int i = 1; i < wheels.length; i++) value += "," + list.get(wheels[i].getValue()).getVal();
            listener.select(value);
        }).show();
    }
}
