package com.valdemex.jishiyu.jishi.bean;

import com.valdemex.mall.bean.ShopMainBean;

/**
 * A banner page (picture, link or id); one type with the mall's.
 */
public class TopAdsBean extends ShopMainBean.TopAdsBean {
}
