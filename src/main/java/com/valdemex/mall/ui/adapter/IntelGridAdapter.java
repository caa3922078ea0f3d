/*
 * Fills each smart-life category cell: Glide loads the bean's pic into iv using the adapter's
 * context, and tv shows the category name.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.intellife.IntelGoodsBean;

import java.util.List;

/**
 * Smart-life category cells: picture and name.
 */
public class IntelGridAdapter extends CommonAdapter<IntelGoodsBean> {
    public IntelGridAdapter(Context context, int layoutId, List<IntelGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, IntelGoodsBean bean, int position) {
        // Glide loads asynchronously, so the picture can appear after the cell is on screen.
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, bean.getCateName());
    }
}
