/*
 * Lists FundDetailBean entries as rows showing the note, the time and the amount.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FundDetailBean;

import java.util.List;

public class FundDetailAdapter extends CommonAdapter<FundDetailBean> {
    public FundDetailAdapter(Context context, int layoutId, List<FundDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, FundDetailBean fundDetailBean, int position) {
        holder.setText(R.id.name, fundDetailBean.getNote());
        holder.setText(R.id.time, fundDetailBean.getTime());
        // The amount is appended after the yuan sign as given, so an amount of 30 shows ¥30.
        holder.setText(R.id.num, "¥" + fundDetailBean.getAmount());
    }
}
