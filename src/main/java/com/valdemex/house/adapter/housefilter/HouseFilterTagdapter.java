/*
 * Shows price options as tags and reports a tap by its position. The static tag method styles a
 * row by its checked state and is also used by the area and trusteeship adapters. This adapter
 * never changes the check state itself; the listener has to update the data and refresh.
 */
package com.valdemex.house.adapter.housefilter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.house.R;
import com.valdemex.house.bean.house.HouseSearchBean;

import java.util.List;

/**
 * Price tags; a tap is reported to HouseFilterTagListener, which toggles the tag.
 */
public class HouseFilterTagdapter extends CommonAdapter<HouseSearchBean.ChildBean.ParamsBean> {
    private HouseFilterTagListener listener;

    public HouseFilterTagdapter(Context context, int layoutId, List<HouseSearchBean.ChildBean.ParamsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, HouseSearchBean.ChildBean.ParamsBean bean, int position) {
        tag(h, bean.getTxt(), bean.isIscheck());
        // The position is captured at bind time. A listener has to be set before rows are tapped.
        h.itemView.setOnClickListener(v -> listener.select(position));
    }

    public void setHouseFilterTagListener(HouseFilterTagListener listener) {
        this.listener = listener;
    }

    public interface HouseFilterTagListener {
        void select(int pos);
    }

    /**
     * Fills a tag row (item_house_filter_tag): checked tags white on orange, others dark on grey.
     */
    public static void tag(ViewHolder h, String text, boolean check) {
        h.setText(R.id.tv, text);
        h.setTextColor(R.id.tv, check ? Color.WHITE : ContextCompat.getColor(h.itemView.getContext(), R.color.c262A30));
        // Colors are set in both states on every bind, so a recycled row never keeps the other
        // state's look.
        h.setBackgroundRes(R.id.tv, check ? R.color.house_on : R.color.house_off);
    }
}
