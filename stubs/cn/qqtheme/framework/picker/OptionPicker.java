// Replacement for AndroidPicker's OptionPicker (cn.qqtheme, not served): a SinglePicker of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends SinglePicker<String> {
    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener l) {
        setOnItemPickListener(l::onOptionPicked);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
