package com.valdemex.jishiyu.jishi.bean;

/**
 * A picture the customer attached to a repair order.
 */
public class OrderImgBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
