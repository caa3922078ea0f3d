package com.valdemex.core.tbase.base;

import android.view.View;

/**
 * One row of a BaseRvAdapter: its layout, its views bound once, and its data on each bind.
 */
public interface AdapterItem<T> {
    int getLayoutResId();

    void bindViews(View root);

    void update(T t, int position);
}
