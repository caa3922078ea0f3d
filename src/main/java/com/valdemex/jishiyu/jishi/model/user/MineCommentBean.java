/*
 * Holds one review row: order id, cname, picture, repairBy, score, time, text and address, plus
 * the review's picture strings, all read through getters.
 */
package com.valdemex.jishiyu.jishi.model.user;

import java.util.List;

/**
 * A customer's review of one of the technician's repair orders (OrderRepair.getCommentList).
 */
public class MineCommentBean {
    private String orderId, cname, pic, repairBy, score, comment_time, comment_content, address;
    private List<String> commentPics;

    public String getOrderId() {
        return orderId;
    }

    public String getCname() {
        return cname;
    }

    public String getPic() {
        return pic;
    }

    public String getRepairBy() {
        return repairBy;
    }

    /**
     * score is a string, so it must be parsed before it drives a star count or any arithmetic.
     */
    public String getScore() {
        return score;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }
}
