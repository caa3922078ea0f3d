package com.valdemex.jishiyu.jishi.bean;

/**
 * A question with its short reply and the page that answers it in full.
 */
public class FaqBean {
    private String title, reply, pageUrl;

    public String getTitle() {
        return title;
    }

    public String getReply() {
        return reply;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
