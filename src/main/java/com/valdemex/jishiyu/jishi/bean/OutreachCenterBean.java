/*
 * Holds the referral centre's recent withdrawals. Each RecentListBean row has the user's photo and
 * nickname plus the amount and time, all as strings.
 */
package com.valdemex.jishiyu.jishi.bean;

import java.util.List;

/**
 * The referral centre: its recent withdrawals.
 */
public class OutreachCenterBean {
    private List<RecentListBean> recentList;

    public List<RecentListBean> getRecentList() {
        return recentList;
    }

    public static class RecentListBean {
        private String photo, nickname, amount, time;

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
