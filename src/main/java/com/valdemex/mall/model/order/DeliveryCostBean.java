package com.valdemex.mall.model.order;

/**
 * A delivery option of a shop: description, fee, and the goods total from which it is free.
 */
public class DeliveryCostBean {
    private String des, fee, free_total;

    public String getDes() {
        return des;
    }

    public String getFee() {
        return fee;
    }

    public String getFree_total() {
        return free_total;
    }

    /** The picker shows the description. */
    @Override
    public String toString() {
        return des;
    }
}
