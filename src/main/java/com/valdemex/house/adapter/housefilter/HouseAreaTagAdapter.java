package com.valdemex.house.adapter.housefilter;

import android.content.Context;

import com.valdemex.house.bean.housefilter.ChildAreaBean;

import java.util.List;

/**
 * The sub-areas of the selected area, shown like the areas.
 */
public class HouseAreaTagAdapter extends HouseAreaAdapter {
    public HouseAreaTagAdapter(Context context, int layoutId, List<ChildAreaBean> datas) {
        super(context, layoutId, datas);
    }
}
