/*
 * Shows a mixed list in which TypeBean entries act as bold headers that take no clicks, and
 * TypeBean.ChildBean entries as normal rows that report clicks. setList replaces the whole list
 * and redraws. onBindViewHolder decides by type at each position, and getItem reads a child back
 * by the position a click reported.
 */
package com.valdemex.mall.ui.adapter.malltype;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.type.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tree flattened: each category (a bold header) followed by its children.
 */
public class MallTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so the list shows zero rows until setList. It must hold only the two bean
     * types, since binding casts anything that is not a TypeBean to ChildBean.
     */
    private List<Object> list = new ArrayList<>();
    private OnItemClickListener listener;

    public MallTypeAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The child at position (headers are not children). */
    public TypeBean.ChildBean getItem(int position) {
        // Valid only for child positions; a header at that position fails the cast.
        return (TypeBean.ChildBean) list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object o = list.get(position);
        TextView tv = holder.getView(R.id.tv);
        boolean header = o instanceof TypeBean;
        tv.setText(header ? ((TypeBean) o).getCateName() : ((TypeBean.ChildBean) o).getCateName());
        tv.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        // The listener is cleared on headers because rows are recycled: a view that last showed a
        // child would otherwise keep its old click handler.
        holder.itemView.setOnClickListener(header || listener == null ? null : v -> listener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
