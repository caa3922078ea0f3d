package com.valdemex.jishiyu.jishi.ui.banner;

import android.view.View;

/**
 * A banner page showing the ad's picture: the mall's holder.
 */
public class BannerImageHolder extends com.valdemex.mall.banner.BannerImageHolder {
    public BannerImageHolder(View itemView) {
        super(itemView);
    }
}
