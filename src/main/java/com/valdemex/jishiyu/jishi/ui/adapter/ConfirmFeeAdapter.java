/*
 * Lists fee items, each with a plus/minus quantity stepper and a delete button. Changes are
 * written straight into the CompleteFee objects and the shared list, and then the optional
 * listener is told, so its owner can recompute totals from the data.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.valdemex.core.Utils.TLog;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;
import com.valdemex.core.tbase.common.CommonAdapter;
import com.valdemex.core.tbase.common.CommonViewHolder;
import com.valdemex.jishiyu.jishi.ui.view.LsPlusMinusButton;

import java.util.List;

public class ConfirmFeeAdapter extends CommonAdapter<CompleteFee> {
    public interface OnRepairPriceOperationLitener {
        void onBtnDeleteClick();
        void onNumChanged();
    }
    private OnRepairPriceOperationLitener mOnRepairPriceOperationLitener;

    public void setOnRepairPriceOperationLitener(OnRepairPriceOperationLitener onRepairPriceOperationLitener) {
        mOnRepairPriceOperationLitener = onRepairPriceOperationLitener;
    }


    public ConfirmFeeAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CompleteFee completeFee) {
        holder.setText(R.id.tv_name, completeFee.cateName);
        holder.setText(R.id.tv_des, completeFee.name + "(单价：" + completeFee.des + ")");
        LsPlusMinusButton btn = (LsPlusMinusButton) holder.getView(R.id.lpmb_puls_minus);
        // The change listener is replaced on every bind, so a recycled stepper only updates the
        // item it is currently bound to.
        btn.setOriginNum(completeFee.goodsCount);
        TLog.e(completeFee.goodsCount + "");
        btn.setOnNumChangedListener(new LsPlusMinusButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int number, boolean isIncrease) {
                completeFee.goodsCount = number;
                // The line total is recomputed from the new count, for example 3 × 20 = 60.
                completeFee.total = number * completeFee.goodsPrice;
                if (mOnRepairPriceOperationLitener != null) {
                    mOnRepairPriceOperationLitener.onNumChanged();
                }
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed by object rather than by position, so a stale bind position
                // cannot remove the wrong row.
                mDatas.remove(completeFee);
                notifyDataSetChanged();
                if (mOnRepairPriceOperationLitener != null) {
                    mOnRepairPriceOperationLitener.onBtnDeleteClick();
                }
            }
        });
    }
}
