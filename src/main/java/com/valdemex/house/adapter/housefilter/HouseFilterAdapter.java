/*
 * Reuses HouseListAdapter unchanged, so each row is bound the same way as a house listing, with
 * picture, title, price and address.
 */
package com.valdemex.house.adapter.housefilter;

import android.content.Context;

import com.valdemex.house.adapter.house.HouseListAdapter;
import com.valdemex.house.bean.house.HouseListBean;

import java.util.List;

/**
 * Collected houses, shown as the listings are.
 */
public class HouseFilterAdapter extends HouseListAdapter {
    public HouseFilterAdapter(Context context, int layoutId, List<HouseListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }
}
