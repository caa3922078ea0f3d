package com.valdemex.jishiyu.jishi.ui.banner;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.TopAdsBean;

/**
 * A banner page showing the ad's picture.
 */
public class BannerImageHolder extends Holder<TopAdsBean> {
    private ImageView imageView;

    public BannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(TopAdsBean data) {
        Glide.with(itemView.getContext()).load(data.getPic()).into(imageView);
    }
}
