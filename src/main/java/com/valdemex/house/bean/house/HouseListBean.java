/*
 * Holds one house of a listing. HousePresenter parses each element of the response list straight
 * into ListBean, whose fields have no setters, so the field names must match the response keys.
 */
package com.valdemex.house.bean.house;

/**
 * A house listing page; ListBean is one house.
 */
public class HouseListBean {
    public static class ListBean {
        private String title;
        private String pic;
        private String price;
        private String address;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getAddress() {
            return address;
        }
    }
}
