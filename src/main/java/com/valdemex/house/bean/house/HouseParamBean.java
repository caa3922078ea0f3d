/*
 * Option lists for the trusteeship forms. It has six named groups plus a list called others, and
 * each is an OthersBean holding a display name, the key type and its ListBean options. The groups
 * have no setters; the only state that changes is the check flag inside each option.
 */
package com.valdemex.house.bean.house;

import java.util.List;

/**
 * The option lists of the trusteeship forms (House.getHouseParam).
 */
public class HouseParamBean {
    /**
     * Names follow the response keys, and the getters keep the same spelling.
     */
    private OthersBean house_type, service_type, toward, house_size, is_whole, decoration;
    private List<OthersBean> others;

    public OthersBean getHouse_type() {
        return house_type;
    }

    public OthersBean getService_type() {
        return service_type;
    }

    public OthersBean getToward() {
        return toward;
    }

    public OthersBean getHouse_size() {
        return house_size;
    }

    public OthersBean getIs_whole() {
        return is_whole;
    }

    public OthersBean getDecoration() {
        return decoration;
    }

    public List<OthersBean> getOthers() {
        return others;
    }

    /**
     * A named option group; type is the key its checked options are sent under.
     */
    public static class OthersBean {
        private String type;
        private String name;
        /**
         * Options whose ischeck flag is flipped by a tap in HouseTrustdapter.
         */
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }
    }
}
