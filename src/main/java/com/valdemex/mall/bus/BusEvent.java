/*
 * String keys for order, goods and favourites events; each value spells its own constant name, so
 * no two keys collide.
 */
package com.valdemex.mall.bus;

public class BusEvent {
   public static final String PUSH_WAIT_PAY = "PUSH_WAIT_PAY";
   public static final String ORDER_PAY_SUCC = "ORDER_PAY_SUCC";
   public static final String CANCEL_ORDER_SUCC = "CANCEL_ORDER_SUCC";
    public static final String REC_GOODS_SUCC = "REC_GOODS_SUCC";
    public static final String COMMENT_GOODS_SUCC = "COMMENT_GOODS_SUCC";
    //刷新我的收藏商家
    public static final String FRESH_COLLECT_SELLER = "FRESH_COLLECT_SELLER";
    //刷新我的收藏商品
    public static final String FRESH_COLLECT_GOODS = "FRESH_COLLECT_GOODS";
}
