/*
 * Holds the mine tab's data. menu1 to menu3 reuse the mall's Menu1Bean, the two counts are
 * strings, and info carries the typed figures as MineInfoBean rows.
 */
package com.valdemex.jishiyu.jishi.bean;

import com.valdemex.mall.bean.Menu1Bean;

import java.util.List;

/**
 * The mine tab (Index.myIndex): three menu grids, order and review counts, and figures.
 */
public class MineBean {
    /**
     * None of these lists is initialised, so a grid that is never set reads as null.
     */
    private List<Menu1Bean> menu1, menu2, menu3;
    private String orderCounts, orderComments;
    private List<MineInfoBean> info;

    public List<Menu1Bean> getMenu1() {
        return menu1;
    }

    public List<Menu1Bean> getMenu2() {
        return menu2;
    }

    public List<Menu1Bean> getMenu3() {
        return menu3;
    }

    public String getOrderCounts() {
        return orderCounts;
    }

    public String getOrderComments() {
        return orderComments;
    }

    public List<MineInfoBean> getInfo() {
        return info;
    }
}
