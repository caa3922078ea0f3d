/*
 * Binds IntelLifeProductBean items into list rows for CommonAdapter: convert loads the product
 * image with Glide and sets the name, total price and sales-count texts, then strikes through the
 * original-price view.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.intellife.IntelLifeProductBean;

import java.util.List;

public class IntelProductAdapter extends CommonAdapter<IntelLifeProductBean>{
    public IntelProductAdapter(Context context, int layoutId, List<IntelLifeProductBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, IntelLifeProductBean intelLifeProductBean, int position) {
        Glide.with(mContext).load(intelLifeProductBean.getImg()).into((ImageView) h.getView(R.id.iv));
        h.setText(R.id.name,intelLifeProductBean.getProductName());
        h.setText(R.id.cost,intelLifeProductBean.getTotalPrice());
        h.setText(R.id.sale_count,"销量:"+ intelLifeProductBean.getSale());

        TextView t = h.getView(R.id.ori_cost);
        // The strike-through flag is OR-ed into the existing paint flags, so the other flags stay
        // and repeating this on a recycled row changes nothing.
        t.setPaintFlags(t.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);


    }
}
