package com.valdemex.core.adpater;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click and long click of a CommonAdapter.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
