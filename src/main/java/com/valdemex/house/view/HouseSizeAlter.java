package com.valdemex.house.view;

/**
 * Type of an unused field of the trusteeship screens; the layout picker is HouseTypeAlter.
 */
public class HouseSizeAlter {
}
