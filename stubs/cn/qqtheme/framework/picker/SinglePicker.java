// Replacement for AndroidPicker's SinglePicker (cn.qqtheme, not served): one wheel over the items,
// each shown by its toString().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selected;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> l) {
        listener = l;
    }

    @Override
    protected View makeWheels() {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        return wheel = wheel(0, names.length - 1, selected, names);
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !items.isEmpty()) listener.onItemPicked(wheel.getValue(), items.get(wheel.getValue()));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
