/*
 * Read-only holder for one product review as shown in a review list: who wrote it (avatar,
 * nickname, level), when, the score and text, the attached photos, and the product and spec it
 * concerns.
 */
package com.valdemex.mall.model.seller;

import java.util.List;

/**
 * A review of a product: reviewer, score (point, 0-5), text, photos, and the product and spec reviewed.
 */
public class CommentBean {
    private String headImgUrl;
    private String nickName;
    private LevelInfoBean leverInfo;
    private String commentTime;
    /**
     * Score kept as a String as received; a caller needing a number has to parse it.
     */
    private String point;
    private String contents;
    private List<String> contentPhoto;
    private String goodsName;
    private String specifications;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public LevelInfoBean getLeverInfo() {
        return leverInfo;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getPoint() {
        return point;
    }

    public String getContents() {
        return contents;
    }

    public List<String> getContentPhoto() {
        return contentPhoto;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecifications() {
        return specifications;
    }
}
