/*
 * Binds each sub-category to a row: its name goes into the text view, coloured orange when the
 * bean's checked flag is set and with the b colour otherwise. Nothing in this adapter sets that
 * flag.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopTypeChildBean;

import java.util.List;

/**
 * Sub-categories of the chosen category; the checked one is highlighted.
 */
public class ShopTypeMenuAdapter extends CommonAdapter<ShopTypeChildBean> {
    public ShopTypeMenuAdapter(Context context, int layoutId, List<ShopTypeChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShopTypeChildBean bean, int position) {
        holder.setText(R.id.tv, bean.getCateName());
        // The colour follows the flag on every bind, so a recycled row never keeps an old
        // highlight.
        holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, bean.isIscheck() ? R.color.orange : R.color.b));
    }
}
