/*
 * One on-site repair service item with its price and unit. isChecked marks whether it is selected
 * and starts as false. mRepairList can hold nested items of the same type.
 */
package com.valdemex.jishiyu.jishi.model.order;

import java.util.List;

/**
 * 上门维修 服务项目 价格
 */

public class RepairPrice {
    public int id;
    public String name;
    public int category_id;
    public String price_unit;
    public String remark;
    public double price;
    public boolean isChecked = false;

    public List<RepairPrice> mRepairList;

    /**
     * Sets every field except mRepairList, which stays null. The isChecked argument replaces the
     * false default.
     */
    public RepairPrice(int id, String name, int category_id, String price_unit, String remark, double price, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.price_unit = price_unit;
        this.remark = remark;
        this.price = price;
        this.isChecked = isChecked;
    }
}
