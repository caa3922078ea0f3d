package com.valdemex.mall.bean;

/**
 * A tag a review may carry; ischeck: chosen on the review screen.
 */
public class CommentTagBean {
    private String id, name;
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
