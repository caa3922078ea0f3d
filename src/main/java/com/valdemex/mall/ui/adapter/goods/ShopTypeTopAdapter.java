package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopTypeBean;

import java.util.List;

/**
 * Top-level categories, as a strip (mode 1) or in the popup grid (mode 2); the checked one is highlighted.
 */
public class ShopTypeTopAdapter extends CommonAdapter<ShopTypeBean> {
    public ShopTypeTopAdapter(Context context, int layoutId, List<ShopTypeBean> datas, int mode) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShopTypeBean bean, int position) {
        holder.setText(R.id.tv, bean.getCateName());
        holder.setTextColor(R.id.tv, ContextCompat.getColor(mContext, bean.isIscheck() ? R.color.orange : R.color.b));
    }
}
