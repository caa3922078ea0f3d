package com.valdemex.house.bean.house;

/**
 * Named by HousePresenter.View only; nothing sends or reads it.
 */
public class HouseIndexBean {
}
