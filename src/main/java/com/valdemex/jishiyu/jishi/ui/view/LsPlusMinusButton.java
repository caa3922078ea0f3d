/*
 * Builds its minus button, count and plus button in code, in that order. Each click steps the
 * count by one through change, which also informs the listener.
 */
package com.valdemex.jishiyu.jishi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with minus and plus buttons; the count does not go below 1.
 */
public class LsPlusMinusButton extends LinearLayout {
    public interface OnNumChangedListener {
        void onNumChanged(int number, boolean isIncrease);
    }

    private final TextView numTv;
    private int num = 1;
    private OnNumChangedListener listener;

    public LsPlusMinusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button minus = new Button(context), plus = new Button(context);
        numTv = new TextView(context);
        minus.setText("-");
        plus.setText("+");
        numTv.setPadding(20, 0, 20, 0);
        addView(minus);
        addView(numTv);
        addView(plus);
        minus.setOnClickListener(v -> change(-1));
        plus.setOnClickListener(v -> change(1));
        setOriginNum(num);
    }

    /**
     * Refuses a step that would go under 1, as minus does at 1, and then the listener is not
     * called. Otherwise the listener gets the new count, plus true for a plus step.
     */
    private void change(int step) {
        if (num + step < 1) return;
        setOriginNum(num + step);
        if (listener != null) listener.onNumChanged(num, step > 0);
    }

    /**
     * Sets the count and its text without calling the listener, so callers can set a starting
     * value without raising an event.
     */
    public void setOriginNum(int number) {
        num = number;
        numTv.setText(String.valueOf(number));
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }
}
