/*
 * Wraps one inflated row so that convert can find its views by id and set their text.
 */
package com.valdemex.core.tbase.common;

import android.view.View;
import android.widget.TextView;

/**
 * Row of a CommonAdapter (ListView / GridView).
 */
public class CommonViewHolder {
    private final View mConvertView;

    CommonViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getView(int viewId) {
        return mConvertView.findViewById(viewId);
    }

    /**
     * The view under viewId has to be a TextView, or the cast throws.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
