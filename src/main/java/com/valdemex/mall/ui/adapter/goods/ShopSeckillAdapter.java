/*
 * Draws a flash-sale row as the parent's promotion cell, tap to the product page included, and
 * adds the old price in ori_cost, struck through.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopActivityBean;

import java.util.List;

/**
 * Flash-sale rows: a promotion cell plus the struck-through old price.
 */
public class ShopSeckillAdapter extends ShopAactvityAdapter {
    public ShopSeckillAdapter(Context context, int layoutId, List<ShopActivityBean.ListBean> datas) {
        super(context, layoutId, datas, 1);
    }

    @Override
    public void convert(ViewHolder holder, ShopActivityBean.ListBean bean, int position) {
        super.convert(holder, bean, position);
        TextView old = holder.getView(R.id.ori_cost);
        old.setText("￥" + bean.getOldPrice());
        // OR-ing keeps the view's other paint flags; the flag is set on each bind and every row
        // here wants it, so reused rows stay struck through.
        old.setPaintFlags(old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
