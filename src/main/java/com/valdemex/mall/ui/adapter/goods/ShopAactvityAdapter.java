/*
 * Fills a product cell for a promotion or category list, loading pic into iv and writing name,
 * price and sales. A tap on the cell opens GoodsDetailActivity for the bean's productId;
 * ShopSeckillAdapter builds on this cell.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import java.util.List;

/**
 * Product cells of a promotion (and of a category): picture, name, price and sales; a tap opens the product.
 */
public class ShopAactvityAdapter extends CommonAdapter<ShopActivityBean.ListBean> {
    public ShopAactvityAdapter(Context context, int layoutId, List<ShopActivityBean.ListBean> datas, int listType) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final ShopActivityBean.ListBean bean, int position) {
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getProductName());
        holder.setText(R.id.cost, "￥" + bean.getTotalPrice());
        holder.setText(R.id.sale_count, "销量:" + bean.getSale());
        // The listener captures this bind's bean, so a reused cell opens the product it shows now.
        holder.itemView.setOnClickListener(v -> GoodsDetailActivity.launch(mContext, bean.getProductId()));
    }
}
