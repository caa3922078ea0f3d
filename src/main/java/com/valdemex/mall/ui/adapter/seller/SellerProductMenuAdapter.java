/*
 * Shows a shop's product categories and highlights one by its position, held in sele: orange text
 * on white for it, and b text on the bg colour for the rest. setSele moves the highlight and
 * redraws. getItem returns null past the end instead of failing.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.seller.SellerProductBean;

import java.util.List;

/**
 * A shop's product categories; the selected one is highlighted.
 */
public class SellerProductMenuAdapter extends CommonAdapter<SellerProductBean> {
    /**
     * Defaults to 0, so the first category is highlighted before any call to setSele.
     */
    private int sele;

    public SellerProductMenuAdapter(Context context, int layoutId, List<SellerProductBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SellerProductBean bean, int position) {
        holder.setText(R.id.tv, bean.getCateName());
        holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, position == sele ? R.color.orange : R.color.b));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, position == sele ? R.color.white : R.color.bg));
    }

    /** The category at position, null while there is none. */
    @Override
    public SellerProductBean getItem(int position) {
        // With an empty list, position 0 gives null.
        return position < getItemCount() ? super.getItem(position) : null;
    }

    public int getSele() {
        return sele;
    }

    public void setSele(int sele) {
        this.sele = sele;
        notifyDataSetChanged();
    }
}
