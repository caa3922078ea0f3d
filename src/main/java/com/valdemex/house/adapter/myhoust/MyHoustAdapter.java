/*
 * Binds one entrusted house to each row: the name as the title, and the address and area joined on
 * one line.
 */
package com.valdemex.house.adapter.myhoust;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.house.R;
import com.valdemex.house.bean.myhoust.HouseMenuBean;

import java.util.List;

public class MyHoustAdapter extends CommonAdapter<HouseMenuBean> {
    public MyHoustAdapter(Context context, int layoutId, List<HouseMenuBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, HouseMenuBean bean, int position) {
        h.setText(R.id.tv_title, bean.getHouseName());
        // Example: address "Main St" and areas "85" show as "Main St  85㎡".
        h.setText(R.id.tv_info, bean.getAddress() + "  " + bean.getAreas() + "㎡");
    }
}
