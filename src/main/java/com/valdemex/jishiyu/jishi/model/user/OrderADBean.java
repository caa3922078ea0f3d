package com.valdemex.jishiyu.jishi.model.user;

/**
 * One repair order of a day in the performance list.
 */
public class OrderADBean {
    private String id, name, fee, address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFee() {
        return fee;
    }

    public String getAddress() {
        return address;
    }
}
