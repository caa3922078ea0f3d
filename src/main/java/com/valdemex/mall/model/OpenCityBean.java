package com.valdemex.mall.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * An open service city, indexed by the pinyin of its name.
 */
public class OpenCityBean extends BaseIndexPinyinBean {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getTarget() {
        return cityName;
    }
}
