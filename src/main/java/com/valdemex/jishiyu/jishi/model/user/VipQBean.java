package com.valdemex.jishiyu.jishi.model.user;

/**
 * One perk of a member level.
 */
public class VipQBean {
    private String pName;

    public String getpName() {
        return pName;
    }
}
