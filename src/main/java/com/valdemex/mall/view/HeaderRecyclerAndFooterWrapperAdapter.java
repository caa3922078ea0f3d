/*
 * Presents an optional header row in front of another adapter's rows, shifting every later
 * position by the header count. The header's layout id also serves as its view type, and 0 means
 * no header. All other creation and binding goes to the inner adapter with the shifted position.
 * setHeaderView sets or changes the header and redraws the whole list.
 */
package com.valdemex.mall.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.adpater.ViewHolder;

/**
 * Wraps an adapter and puts a header row (a layout and its data) above its rows; subclasses fill
 * the header in onBindHeaderHolder.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;
    private int headerLayout;
    private Object headerData;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public void setHeaderView(int layoutId, Object data) {
        headerLayout = layoutId;
        headerData = data;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerLayout == 0 ? 0 : 1;
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        // For example, with a header and three inner rows there are four positions, and position 2
        // maps to inner position 1.
        return position < getHeaderViewCount() ? headerLayout : inner.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An inner view type equal to the header layout id would also be built as a header, so
        // inner types must differ from it.
        return viewType == headerLayout && headerLayout != 0 ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false))
                : inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((ViewHolder) holder, position, headerLayout, headerData);
        } else {
            inner.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + inner.getItemCount();
    }
}
