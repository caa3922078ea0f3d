/*
 * Numeric codes, kept as strings, that name mall sections; being text, they must be compared with
 * equals rather than ==.
 */
package com.valdemex.mall.model;

public class MallKeyConstants {
    //智慧生活
    public static final String SMART_LIVING = "103";
    //购物车
    public static final String CART = "109";
    //我的地址
    public static final String ADDRESS = "114";
    public static final String WUJIN = "121";
    //配送车
    public static final String PEISONGCHE = "122";
    //智能生活
    public static final String INTEL_LIFE = "123";
}
