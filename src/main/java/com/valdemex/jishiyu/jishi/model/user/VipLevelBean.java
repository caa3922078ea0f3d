/*
 * Holds a member level's icon and group name, with its perks as a list of VipQBean, read through
 * getters only.
 */
package com.valdemex.jishiyu.jishi.model.user;

import java.util.List;

/**
 * A member level (Farm.getUserGroupList) with its perks.
 */
public class VipLevelBean {
    private String icon, groupName;
    private List<VipQBean> list;

    public String getIcon() {
        return icon;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<VipQBean> getList() {
        return list;
    }
}
