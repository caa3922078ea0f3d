/*
 * Mutable holder for the upper part of one review row: reviewer avatar, nickname and level, time,
 * score and text, set field by field. It has the same first six fields as CommentBean, and
 * CommentFooterBean holds that bean's other two, so one review splits into a header and a footer.
 */
package com.valdemex.mall.model.seller;

/**
 * The header row of a review in CommentAdapter.
 */
public class CommentHedaerBean {
    private String headImgUrl;
    private String nickName;
    private LevelInfoBean leverInfo;
    private String commentTime;
    /**
     * Score stays text, as in CommentBean.
     */
    private String point;
    private String contents;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public LevelInfoBean getLeverInfo() {
        return leverInfo;
    }

    public void setLeverInfo(LevelInfoBean leverInfo) {
        this.leverInfo = leverInfo;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
