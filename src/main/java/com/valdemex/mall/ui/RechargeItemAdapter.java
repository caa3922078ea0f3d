/*
 * Draws each recharge package as a grid cell. The background shows whether the package is
 * selected, and two text lines show the amount paid and the bonus.
 */
package com.valdemex.mall.ui;

import android.content.Context;

import com.valdemex.core.tbase.common.CommonAdapter;
import com.valdemex.core.tbase.common.CommonViewHolder;
import com.valdemex.mall.R;

import java.util.List;

public class RechargeItemAdapter extends CommonAdapter<RechargeItem> {
    public RechargeItemAdapter(Context context, List<RechargeItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, RechargeItem item) {
        holder.getView(R.id.ll_bg).setBackgroundResource(item.isSelected ? R.drawable.box_recharge : R.drawable.box_d);
        // For example, amount "100" and virtual "20" produce "充100元" and "返20元".
        holder.setText(R.id.tv_amount, "充" + item.amount + "元");
        holder.setText(R.id.tv_virtual, "返" + item.virtual + "元");
    }
}
