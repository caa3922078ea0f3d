package com.valdemex.house.bean.house;

import com.valdemex.house.bean.housefilter.ChildAreaBean;

import java.util.List;

/**
 * The filters of one house type (House.getSearch): the city's areas and the option groups, e.g. prices.
 */
public class HouseSearchBean {
    private List<ChildAreaBean> area;
    private List<ChildBean> child;

    public List<ChildAreaBean> getArea() {
        return area;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private List<ParamsBean> params;

        public List<ParamsBean> getParams() {
            return params;
        }

        public static class ParamsBean extends ListBean {
        }
    }
}
