package com.valdemex.jishiyu.jishi.bean;

/**
 * A technician's story: photo, nickname, summary and the page that tells it.
 */
public class MechanicStoryBean {
    private String photo, nickname, des, webUrl;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDes() {
        return des;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
