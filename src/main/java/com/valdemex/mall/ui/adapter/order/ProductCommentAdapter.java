/*
 * Fills one row per bought item with its picture, name, spec, price after ¥ and quantity after x.
 * The row's comment button starts CommentOrderActivity for that item's bean.
 */
package com.valdemex.mall.ui.adapter.order;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.order.ProductCommentBean;
import com.valdemex.mall.ui.order.CommentOrderActivity;

import java.util.List;

/**
 * Bought items waiting for a review; "评价" opens the review screen of the item.
 */
public class ProductCommentAdapter extends CommonAdapter<ProductCommentBean> {
    public ProductCommentAdapter(Context context, int layoutId, List<ProductCommentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final ProductCommentBean bean, int position) {
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getProductName());
        holder.setText(R.id.spec, bean.getSpecifications());
        holder.setText(R.id.cost, "¥" + bean.getUnitPrice());
        holder.setText(R.id.num, "x" + bean.getBuyAmount());
        // The bean is captured at each bind, so each button opens the review screen for the item
        // its row shows now, even after the row is recycled.
        holder.setOnClickListener(R.id.comment, v -> CommentOrderActivity.launch(mContext, bean));
    }
}
