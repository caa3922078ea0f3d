/*
 * Lists IntegrateBean entries, showing the note, the creation time and the integrate amount in
 * each row.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.IntegrateBean;

import java.util.List;

public class IntegrateAdapter extends CommonAdapter<IntegrateBean> {
    public IntegrateAdapter(Context context, int layoutId, List<IntegrateBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, IntegrateBean integrateBean, int position) {
        holder.setText(R.id.name, integrateBean.getNote());
        holder.setText(R.id.time, integrateBean.getCreateTime());
        // The amount goes into the view with no currency prefix, unlike the fund detail rows.
        holder.setText(R.id.num, integrateBean.getIntegrateAmount());
    }
}
