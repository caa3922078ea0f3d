/*
 * Holds the home page reply as five parts read through getters. The fields have no initialiser, so
 * any part that is never set reads as null, not as an empty list.
 */
package com.valdemex.jishiyu.jishi.bean;

import java.util.List;

/**
 * The home page (Index.mechanicIndex): banner, order figures, products, stories and FAQ.
 */
public class HomeBean {
    private List<TopAdsBean> top_ads;
    private TopOrderBean top_order;
    private List<ProductBean> goods_list;
    private List<MechanicStoryBean> mechanic_list;
    private List<FaqBean> faq_list;

    public List<TopAdsBean> getTop_ads() {
        return top_ads;
    }

    public TopOrderBean getTop_order() {
        return top_order;
    }

    public List<ProductBean> getGoods_list() {
        return goods_list;
    }

    public List<MechanicStoryBean> getMechanic_list() {
        return mechanic_list;
    }

    public List<FaqBean> getFaq_list() {
        return faq_list;
    }

    /** The technician's order count and income, as text. */
    public static class TopOrderBean {
        /**
         * Both figures stay strings and are shown as sent; nothing here formats them as numbers.
         */
        private String orderCounts, orderMoney;

        public String getOrderCounts() {
            return orderCounts;
        }

        public String getOrderMoney() {
            return orderMoney;
        }
    }
}
