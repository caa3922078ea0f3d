package com.valdemex.core.tbase.base;

/**
 * Tap on a row, with the row's data.
 */
public interface OnItemSimpleClickListener<T> {
    void onItemClick(T t);
}
