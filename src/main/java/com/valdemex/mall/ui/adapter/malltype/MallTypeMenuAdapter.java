/*
 * Lists top-level categories, with the checked one in orange and the rest in the b colour.
 * setCheck rewrites every bean's flag so that at most one position is checked, then redraws, and
 * convert reads that flag back.
 */
package com.valdemex.mall.ui.adapter.malltype;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.type.TypeBean;

import java.util.List;

/**
 * Top-level categories of the category tree; the checked one is highlighted.
 */
public class MallTypeMenuAdapter extends CommonAdapter<TypeBean> {
    public MallTypeMenuAdapter(Context context, int layoutId, List<TypeBean> datas) {
        super(context, layoutId, datas);
    }

    /** Checks the category at position only. */
    public void setCheck(int position) {
        // A position outside the list leaves every category unchecked.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, TypeBean bean, int position) {
        holder.setText(R.id.tv, bean.getCateName());
        holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, bean.isCheck() ? R.color.orange : R.color.b));
    }
}
