/*
 * Writes each hot category's name into tv of the row layout given by the caller; nothing else of
 * the bean is shown and this adapter sets no click handling.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.GoodsCateBean;

import java.util.List;

/**
 * Hot category cells: the category name.
 */
public class PTypeAdapter extends CommonAdapter<GoodsCateBean> {
    public PTypeAdapter(Context context, int layoutId, List<GoodsCateBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodsCateBean bean, int position) {
        holder.setText(R.id.tv, bean.getCateName());
    }
}
