package com.valdemex.jishiyu.jishi.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of check-ins (User.getSignListByMonth). The defaults are what the empty bean of a
 * refused request shows.
 */
public class SignBean {
    private String havedSignDay, signMsg, signDate, signIcon, todayHaveSign = "0";
    private List<Day> singList = new ArrayList<>(), accountList = new ArrayList<>();

    public String getHavedSignDay() {
        return havedSignDay;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getSignIcon() {
        return signIcon;
    }

    public String getTodayHaveSign() {
        return todayHaveSign;
    }

    public List<Day> getSingList() {
        return singList;
    }

    public List<Day> getAccountList() {
        return accountList;
    }

    /** A signed day (signDate) or a day a reward was credited (createDate), as yyyy-MM-dd. */
    public static class Day {
        private String signDate, createDate;

        public String getSignDate() {
            return signDate;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
