/*
 * Binds each shop to a row: Glide loads the cover, then the name, a score-and-sales line and the
 * distance text are set as given. For example, score 4.8 and sale 120 show 评分:4.8  销量:120.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.seller.SellerBean;

import java.util.List;

/**
 * Shop rows: cover, name, rating, sales and distance.
 */
public class SellerAdapter extends CommonAdapter<SellerBean> {
    public SellerAdapter(Context context, int layoutId, List<SellerBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SellerBean bean, int position) {
        Glide.with(mContext).load(bean.getCover()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getShopName());
        holder.setText(R.id.tv_score, "评分:" + bean.getScore() + "  销量:" + bean.getSale());
        holder.setText(R.id.tv_distance, bean.getDistance());
    }
}
