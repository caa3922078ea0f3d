/*
 * Shows one product picture per banner page: initView finds the ImageView with id iv inside the
 * page view, and updateUI has Glide load the picture's pic address into it.
 */
package com.valdemex.mall.banner;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.valdemex.mall.R;
import com.valdemex.mall.model.goods.BrifPicBean;

/**
 * Banner page for one picture of a product.
 */
public class GoodsBannerImageHolder extends Holder<BrifPicBean> {
    private ImageView imageView;

    public GoodsBannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(BrifPicBean data) {
        // Needs initView to have run first, since imageView is null until then.
        Glide.with(itemView.getContext()).load(data.pic).into(imageView);
    }
}
