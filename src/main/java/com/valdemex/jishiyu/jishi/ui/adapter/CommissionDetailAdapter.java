/*
 * Binds one commission row: project name, a status tag chosen by state, the amount with a plus
 * sign and currency suffix, and the getOutName value in the tv_time view.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.CommissionDetailBean;

import java.util.List;

public class CommissionDetailAdapter extends CommonAdapter<CommissionDetailBean.ListBean> {
    public CommissionDetailAdapter(Context context, int resId, List<CommissionDetailBean.ListBean> list) {
        super(context, resId, list);
    }

    @Override
    public void convert(ViewHolder holder, CommissionDetailBean.ListBean recentListBean, int position) {
        holder.setText(R.id.tv_name, recentListBean.getProjectName());
        // State "1" shows tv_tag as pending, "2" as cancelled; other states hide it. Each branch sets
        // the whole tag because rows are recycled. A null state throws.
        if (recentListBean.getState().equals("1")){
            holder.setVisible(R.id.tv_tag,true);
            holder.setText(R.id.tv_tag,"待结算");
            holder.setBackgroundRes(R.id.tv_tag,R.color.orange);
            holder.setTextColor(R.id.tv_tag, Color.WHITE);
        }else {
            // The tag is hidden first and then shown again only for state "2", so an unknown state
            // leaves it hidden.
            holder.setVisible(R.id.tv_tag, false);
            if (recentListBean.getState().equals("2")){
                holder.setVisible(R.id.tv_tag, true);
                holder.setText(R.id.tv_tag,"已取消");
                holder.setBackgroundRes(R.id.tv_tag,R.drawable.commission_tag_cancel_bg);
                holder.setTextColor(R.id.tv_tag, Color.parseColor("#cccccc"));
            }
        }
        // For example, an amount of "12.5" shows as "+12.5元".
        holder.setText(R.id.tv_price,"+"+recentListBean.getAmount()+"元");
        holder.setText(R.id.tv_time,recentListBean.getOutName());
    }
}
