/*
 * Fills a product cell of the filtered list: Glide loads pic into iv, and name, price and sales go
 * into their text views.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.seller.FarmProductBean;

import java.util.List;

/**
 * Product cells of the filtered list: picture, name, price and sales.
 */
public class GoodsAdapter extends CommonAdapter<FarmProductBean> {
    public GoodsAdapter(Context context, int layoutId, List<FarmProductBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, FarmProductBean bean, int position) {
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getProductName());
        // The price gets a full-width yen sign and the sales count the prefix 销量 (sales), both as
        // the bean returns them.
        holder.setText(R.id.cost, "￥" + bean.getTotalPrice());
        holder.setText(R.id.sale_count, "销量:" + bean.getSale());
    }
}
