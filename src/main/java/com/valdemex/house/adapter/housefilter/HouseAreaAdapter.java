/*
 * Shows each area as a tag through HouseFilterTagdapter.tag, with checked areas highlighted. No
 * click handler is set on its rows.
 */
package com.valdemex.house.adapter.housefilter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.house.bean.housefilter.ChildAreaBean;

import java.util.List;

public class HouseAreaAdapter extends CommonAdapter<ChildAreaBean> {
    public HouseAreaAdapter(Context context, int layoutId, List<ChildAreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, ChildAreaBean bean, int position) {
        // Only the name and check state are shown; sub-areas are not.
        HouseFilterTagdapter.tag(h, bean.getName(), bean.isIscheck());
    }
}
