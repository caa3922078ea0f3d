package com.valdemex.mall.bean;

/**
 * A product of the mall index's goods_list (read by no screen).
 */
public class ProductBean {
}
