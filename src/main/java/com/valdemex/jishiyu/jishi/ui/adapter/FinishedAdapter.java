/*
 * Fills a row of the finished-order list from an OrderBean: product name and photo, paid and
 * outstanding amounts, order number, repair time, address and a coloured type tag.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OrderBean;

import java.util.List;

public class FinishedAdapter extends CommonAdapter<OrderBean> {
    public FinishedAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OrderBean orderBean, int position) {
        holder.setText(R.id.name, orderBean.getProductName());
        // Both amounts share one line; for example, total_fee 100 and order_amount 20 read
        // 已支付：¥100  待支付：¥20.
        holder.setText(R.id.cost, "已支付：¥" + orderBean.getTotal_fee()+"  待支付：¥"+orderBean.getOrder_amount());
        holder.setText(R.id.tv_order_no, "订单编号：" + orderBean.getOrderNo());
        Glide.with(mContext).load(orderBean.getProductPhoto()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.time, orderBean.getRepair_time());
        holder.setText(R.id.addr, orderBean.getAddress());
        TextView view = holder.getView(R.id.tv_tag);
        view.setText(orderBean.getrTypeShow());
        // An rType of 2 gets an orange tag background; every other rType uses the primary colour.
        if (orderBean.getrType() == 2) {
            view.setBackgroundResource(R.color.orange);
        } else {
            view.setBackgroundResource(R.color.colorPrimary);
        }
    }
}
