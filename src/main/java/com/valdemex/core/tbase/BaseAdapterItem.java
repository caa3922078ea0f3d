package com.valdemex.core.tbase;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.valdemex.core.tbase.base.AdapterItem;

/**
 * AdapterItem whose views are bound with ButterKnife; keeps the row's context and current data.
 */
public abstract class BaseAdapterItem<T> implements AdapterItem<T> {
    protected Context context;
    protected T curItem;

    @Override
    public void bindViews(View root) {
        context = root.getContext();
        ButterKnife.bind(this, root);
    }

    @Override
    public void update(T t, int position) {
        curItem = t;
        handleData(t, position);
    }

    public abstract void handleData(T t, int position);
}
