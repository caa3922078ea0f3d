/*
 * Shows a product's specs as name and sell price and keeps one selected by position in sele, with
 * -1 meaning none. A tap stores the row's position and redraws every row, so only that row has the
 * selected background and white text. It then reports the spec's stock and price as strings
 * through OnSpecChange; getSele reads the choice back later.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.goods.SpecBean;

import java.util.List;

/**
 * The specs of a product, one a row; a tap selects one and reports its stock and price.
 */
public class GoodsSpecAdapter extends CommonAdapter<SpecBean> {
    private final OnSpecChange onSpecChange;
    private int sele = -1;

    public interface OnSpecChange {
        void onSpecChange(String inventory, String price);
    }

    public GoodsSpecAdapter(Context context, List<SpecBean> list, OnSpecChange onSpecChange) {
        super(context, R.layout.item_mall_tv, list);
        this.onSpecChange = onSpecChange;
    }

    @Override
    public void convert(ViewHolder holder, final SpecBean bean, final int position) {
        holder.setText(R.id.tv, bean.getSpecName() + "  ¥" + bean.getSellPrice());
        // Background and colour are set on every bind because rows are reused and would otherwise
        // keep an earlier row's look.
        holder.setBackgroundRes(R.id.tv, position == sele ? R.drawable.shape_gd_sele : R.drawable.shape_gd_un_sele);
        holder.setTextColor(R.id.tv, position == sele ? Color.WHITE : ContextCompat.getColor(mContext, R.color.b));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sele = position;
                notifyDataSetChanged();
                onSpecChange.onSpecChange(bean.getStoreNums(), bean.getSellPrice());
            }
        });
    }

    /**
     * The selected spec, null if none; tip asks the user to choose one when none is.
     */
    public SpecBean getSele(boolean tip) {
        // With tip false the caller gets null without a toast; the toast reads 请选择规格 (please
        // choose a spec).
        if (sele < 0 && tip) {
            ToastUtils.showMessage("请选择规格");
        }
        return sele < 0 ? null : getItem(sele);
    }
}
