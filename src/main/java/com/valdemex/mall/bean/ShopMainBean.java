/*
 * Groups the mall home's three blocks as lists read through getters: banner pages, Menu1Bean
 * entries and ad blocks, with each ad block nesting its own goods.
 */
package com.valdemex.mall.bean;

import java.util.List;

/**
 * Mall home (Index.mallHome): banner, menu grid and ad blocks.
 */
public class ShopMainBean {
    private List<TopAdsBean> top_ads;
    /**
     * Uses the Parcelable Menu1Bean, so an entry can be put into an Intent or Bundle as it is.
     */
    private List<Menu1Bean> menu1;
    private List<CenterAdsBean> center_ads;

    public List<TopAdsBean> getTop_ads() {
        return top_ads;
    }

    public List<Menu1Bean> getMenu1() {
        return menu1;
    }

    public List<CenterAdsBean> getCenter_ads() {
        return center_ads;
    }

    /** A banner page; mall.bean.TopAdsBean extends it with a name. */
    public static class TopAdsBean {
        private String pic;
        /**
         * One string for both cases; nothing here tells a link from an id, so the reader must.
         */
        private String outLinkOrId;

        public String getPic() {
            return pic;
        }

        public String getOutLinkOrId() {
            return outLinkOrId;
        }
    }

    /** An ad block: title, tag, the list type it opens and its goods. */
    public static class CenterAdsBean {
        private String title;
        private String title_tag;
        /**
         * An int, so the JSON value must be a number; which list each value opens is decided
         * outside this class.
         */
        private int list_type;
        private List<GoodsBean> goods;

        public String getTitle() {
            return title;
        }

        public String getTitle_tag() {
            return title_tag;
        }

        public int getList_type() {
            return list_type;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String pic;
            private String totalPrice;
            private String productId;

            public String getPic() {
                return pic;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getProductId() {
                return productId;
            }
        }
    }
}
