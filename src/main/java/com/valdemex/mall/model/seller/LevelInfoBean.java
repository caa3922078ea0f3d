package com.valdemex.mall.model.seller;

/**
 * A member level (a reviewer's, or the stored user's leverInfo).
 */
public class LevelInfoBean {
    private String leveName;

    public String getLeveName() {
        return leveName;
    }
}
