/*
 * Shows each ProductBean as a product cell with its picture, name and total price.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.ProductBean;

import java.util.List;

public class MainProductAdapter extends CommonAdapter<ProductBean> {
    public MainProductAdapter(Context context, int layoutId, List<ProductBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ProductBean productBean, int position) {
        // Glide loads the picture address asynchronously into the row's image view.
        Glide.with(mContext).load(productBean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, productBean.getProductName());
        // The price text is the yuan sign followed by getTotalPrice as given.
        holder.setText(R.id.cost, "¥" + productBean.getTotalPrice());
    }
}
