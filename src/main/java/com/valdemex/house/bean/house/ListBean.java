package com.valdemex.house.bean.house;

/**
 * One option of a house parameter or filter: the value sent and the text shown.
 */
public class ListBean {
    private String val;
    private String txt;
    private boolean ischeck;

    public String getVal() {
        return val;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
