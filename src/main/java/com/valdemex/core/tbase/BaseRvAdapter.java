/*
 * Builds rows from AdapterItem objects. onCreateViewHolder gets an item from createItem, inflates
 * its layout, binds its views and keeps the item in the holder. onBindViewHolder later hands that
 * item each data element. The data list is held by reference, so changes to it show after a notify
 * call.
 */
package com.valdemex.core.tbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.tbase.base.AdapterItem;

import java.util.List;

/**
 * RecyclerView adapter whose rows are AdapterItems made by createItem.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.Holder> {
    private final List<T> mData;

    public BaseRvAdapter(List<T> data) {
        mData = data;
    }

    /**
     * Receives the view type as an Object; since getItemViewType is not overridden here, it is 0
     * for every row.
     */
    public abstract AdapterItem createItem(Object type);

    public List<T> getData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(viewType);
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false), item);
        // Views are bound once per holder; recycled holders only receive update.
        item.bindViews(holder.itemView);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item.update(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns its item, so one item instance serves one row view through all
         * recycling.
         */
        final AdapterItem item;

        Holder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
