/*
 * Holds only nested types: each ProjectListBean is a named group with an open flag and a list of
 * ListBeanX entries that carry just a name.
 */
package com.valdemex.mall.bean;

import java.util.List;

/**
 * Service groups of a product (TwoMenuAdapter rows), each with its services (TwoLinearLayoyt rows).
 */
public class GoosNewDetailBean {
    public static class ProjectListBean {
        private String name;
        /**
         * Open state of the group; its setter is the only one in these types, so it is the one
         * value that changes after loading.
         */
        private boolean isOpen;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
