/*
 * Fills one row per order line: Glide loads the cover image, then the title, the unit price after
 * a ¥ sign and the quantity after an x are set. For example, price 12.5 and amount 2 read ¥12.5
 * and x2.
 */
package com.valdemex.mall.ui.adapter.order;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.order.ItemBean;

import java.util.List;

/**
 * The goods lines of an order.
 */
public class OrderDetailAdapter extends CommonAdapter<ItemBean> {
    public OrderDetailAdapter(Context context, int layoutId, List<ItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ItemBean bean, int position) {
        Glide.with(mContext).load(bean.getItemCover()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getItemTitle());
        holder.setText(R.id.cost, "¥" + bean.getUnitPrice());
        holder.setText(R.id.num, "x" + bean.getBuyAmount());
    }
}
