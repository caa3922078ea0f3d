/*
 * Read-only page of products: list holds the product cells and list_bg the background pictures,
 * each read through getters only.
 */
package com.valdemex.mall.bean;

import java.util.List;

/**
 * One page of products (Farm.getFarmProductsList's list) with the promotion's background.
 */
public class ShopActivityBean {
    private List<ListBgBean> list_bg;
    private List<ListBean> list;

    public List<ListBgBean> getList_bg() {
        return list_bg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBgBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * One product cell: id, name, picture, current and old price, and sale count.
     */
    public static class ListBean {
        private String productId;
        private String productName;
        private String pic;
        /**
         * Prices are kept as text, so any math or comparison needs parsing first; sale alone is an
         * int, so its JSON value must be a number.
         */
        private String totalPrice;
        private String oldPrice;
        private int sale;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPic() {
            return pic;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public int getSale() {
            return sale;
        }
    }
}
