/*
 * Holds an invited user's photo, nickname and registration time, all as strings.
 */
package com.valdemex.jishiyu.jishi.bean;

/**
 * A user the current user invited.
 */
public class MyOutreachBean {
    private String photo, nickname, regDateTime;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegDateTime() {
        return regDateTime;
    }
}
