package com.valdemex.jishiyu.jishi.bean;

/**
 * A figure of the mine tab: type "4" is the score, type "2" the month's figures.
 */
public class MineInfoBean {
    private String type, name, value;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
