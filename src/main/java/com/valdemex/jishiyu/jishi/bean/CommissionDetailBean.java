/*
 * Holds one page of commission records. Each ListBean row carries the project name, a state code,
 * the amount and outName, all as strings.
 */
package com.valdemex.jishiyu.jishi.bean;

import java.util.List;

/**
 * A page of the commission log.
 */
public class CommissionDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** state: 1 pending, 2 cancelled, 3 settled. */
    public static class ListBean {
        /**
         * state is a string, so compare it with "1", "2" or "3", not with ints.
         */
        private String projectName, state, amount, outName;

        public String getProjectName() {
            return projectName;
        }

        public String getState() {
            return state;
        }

        public String getAmount() {
            return amount;
        }

        public String getOutName() {
            return outName;
        }
    }
}
