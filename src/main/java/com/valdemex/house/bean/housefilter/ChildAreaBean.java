/*
 * An area in a tree: an id, a name, a settable check flag that HouseAreaAdapter reads for
 * highlighting, and child holding sub-areas of the same type, nested as deep as the data goes.
 */
package com.valdemex.house.bean.housefilter;

import java.util.List;

/**
 * An area and its sub-areas.
 */
public class ChildAreaBean {
    private String area_id;
    private String name;
    private boolean ischeck;
    private List<ChildAreaBean> child;

    public String getArea_id() {
        return area_id;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<ChildAreaBean> getChild() {
        return child;
    }
}
