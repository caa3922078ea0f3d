/*
 * Each row shows one option group: its name and a nested four-column RecyclerView whose inner
 * adapter draws every option as a tag. A tap flips that option's ischeck in the bean and redraws
 * its cell. The checked state therefore lives in the data objects the caller passed in.
 */
package com.valdemex.house.adapter.trusteeship;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.house.R;
import com.valdemex.house.adapter.housefilter.HouseFilterTagdapter;
import com.valdemex.house.bean.house.HouseParamBean;
import com.valdemex.house.bean.house.ListBean;

import java.util.List;

/**
 * One option group a row: its name and its options, each toggled by a tap.
 */
public class HouseTrustdapter extends CommonAdapter<HouseParamBean.OthersBean> {
    public HouseTrustdapter(Context context, int layoutId, List<HouseParamBean.OthersBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, HouseParamBean.OthersBean bean, int position) {
        h.setText(R.id.tv_title, bean.getName());
        RecyclerView rv = h.getView(R.id.rv);
        // A new layout manager and inner adapter are set on every bind, replacing those of a
        // recycled row.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.setAdapter(new CommonAdapter<ListBean>(mContext, R.layout.item_house_filter_tag, bean.getList()) {
            @Override
            public void convert(ViewHolder t, ListBean item, int pos) {
                HouseFilterTagdapter.tag(t, item.getTxt(), item.isIscheck());
                t.itemView.setOnClickListener(v -> {
                    item.setIscheck(!item.isIscheck());
                    // Redraws only the tapped cell, using the position from that cell's bind.
                    notifyItemChanged(pos);
                });
            }
        });
    }
}
