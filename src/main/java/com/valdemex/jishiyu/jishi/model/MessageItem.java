/*
 * A news-list entry whose fields are filled from JSON by MessageListPresenter.
 */
package com.valdemex.jishiyu.jishi.model;

public class MessageItem {
    public int newsId;
    public String title;
    public String coverPhoto;
    public String brief;
    public String detailUrl;
}
