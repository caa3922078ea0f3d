package com.valdemex.house.bean;

/**
 * Named by the trusteeship presenters' View only; nothing sends or reads it.
 */
public class CollocationBean {
}
