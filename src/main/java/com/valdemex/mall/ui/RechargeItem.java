/*
 * One top-up package from the server list, plus its on-screen selection flag.
 */
package com.valdemex.mall.ui;

public class RechargeItem {
    public boolean isSelected = false;
    public int id;
    public String amount;
    public String virtual;
}
