/*
 * A category tree node: its own id and name, its child categories, and a check flag, the only
 * field with a setter, for marking the category as chosen on the client.
 */
package com.valdemex.mall.model.type;

import java.util.List;

/**
 * A category with its children (Farm.getCateMore, Shop.getCateMore).
 */
public class TypeBean {
    private String cateId;
    private String cateName;
    private List<ChildBean> child;
    private boolean check;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ChildBean {
        private String cateId;
        private String cateName;
        /**
         * Public with no getter: read and written directly.
         */
        public String parentId;

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }
    }
}
