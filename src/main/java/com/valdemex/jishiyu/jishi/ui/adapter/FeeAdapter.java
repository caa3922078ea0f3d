/*
 * Renders each CompleteFee as a fee row with its name, its total after a yuan sign, and a payment
 * status label.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;

import java.util.List;

public class FeeAdapter extends CommonAdapter<CompleteFee> {
    public FeeAdapter(Context context, int layoutId, List<CompleteFee> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CompleteFee orderFeeBean, int position) {
        holder.setText(R.id.name, orderFeeBean.name);
        holder.setText(R.id.cost, "¥" + orderFeeBean.total);
        // An isPay of 0 gives the pending-payment label; any other value gives the paid label.
        if (orderFeeBean.isPay == 0) {
            holder.setText(R.id.order_type, "待付款");
        } else {
            holder.setText(R.id.order_type, "已付款");
        }
        // Checked last so it overrides the status: a fee whose goodsPrice is 0 or less shows no
        // status at all.
        if (orderFeeBean.goodsPrice <= 0) {
            holder.setText(R.id.order_type, "");
        }
    }
}
