package com.valdemex.jishiyu.jishi.bean;

/**
 * A service item of a repair order: name, unit price, unit and count.
 */
public class CNameBean {
    private String name, price, price_unit;
    private int num;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public int getNum() {
        return num;
    }
}
