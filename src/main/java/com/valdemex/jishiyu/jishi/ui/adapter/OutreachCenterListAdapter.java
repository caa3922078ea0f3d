/*
 * Lists recent OutreachCenterBean.RecentListBean entries, showing a round avatar, the nickname, a
 * withdrawal sentence built from the amount, and a time.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OutreachCenterBean;
import com.valdemex.mall.view.CircleImageView;

import java.util.List;

public class OutreachCenterListAdapter extends CommonAdapter<OutreachCenterBean.RecentListBean> {
    public OutreachCenterListAdapter(Context context, int layoutId, List<OutreachCenterBean.RecentListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OutreachCenterBean.RecentListBean recentListBean, int position) {
        // The avatar is cropped to a circle by CircleTransform and loaded into the row's
        // CircleImageView.
        Glide.with(mContext).load(recentListBean.getPhoto()).transform(new CircleTransform(mContext)).into((CircleImageView) holder.getView(R.id.iv));
        // For example, an amount of 50 gives 提现50元现金 in the content line.
        holder.setText(R.id.tv_name, recentListBean.getNickname());
        holder.setText(R.id.tv_content, "提现" + recentListBean.getAmount() + "元现金");
        // The time string is shown exactly as the bean provides it, with no formatting.
        holder.setText(R.id.tv_time, recentListBean.getTime());
    }
}
