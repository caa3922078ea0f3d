// Replacement for AndroidPicker's base picker (cn.qqtheme, not served): an AlertDialog with
// NumberPicker wheels, "确定" (BUTTON_POSITIVE) hands the choice to the listener, "取消" closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean cancelOutside = true, cycleDisable;
    private int textSize, width, height, gravity = Gravity.BOTTOM;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeWheels();

    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean b) {
        cancelOutside = b;
    }

    public void setCycleDisable(boolean b) {
        cycleDisable = b;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    // Divider and shadow are looks the plain wheel does not have.
    public void setDividerRatio(float ratio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setWidth(int px) {
        width = px;
    }

    public void setHeight(int px) {
        height = px;
    }

    public void setGravity(int g) {
        gravity = g;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** A wheel over min..max; names, when given, are shown in place of the numbers. */
    protected NumberPicker wheel(int min, int max, int value, String[] names) {
        NumberPicker p = new NumberPicker(activity);
        p.setDisplayedValues(names);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setWrapSelectorWheel(!cycleDisable);
        if (textSize > 0) p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        return p;
    }

    public void show() {
        AlertDialog d = new AlertDialog.Builder(activity).setView(makeWheels())
                .setPositiveButton("确定", (dialog, which) -> onSubmit())
                .setNegativeButton("取消", null).create();
        d.setCanceledOnTouchOutside(cancelOutside);
        d.show();
        Window w = d.getWindow();
        w.setGravity(gravity);
        w.setLayout(width > 0 ? width : w.getAttributes().width, height > 0 ? height : w.getAttributes().height);
    }
}
