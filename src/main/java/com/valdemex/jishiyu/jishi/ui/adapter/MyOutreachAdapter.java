/*
 * Lists MyOutreachBean entries, showing a round avatar, the nickname and the registration date in
 * each row.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MyOutreachBean;
import com.valdemex.mall.view.CircleImageView;

import java.util.List;

public class MyOutreachAdapter extends CommonAdapter<MyOutreachBean> {
    public MyOutreachAdapter(Context context, int layoutId, List<MyOutreachBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MyOutreachBean recentListBean, int position) {
        // CircleTransform crops the photo to a circle before Glide puts it into the row's
        // CircleImageView.
        Glide.with(mContext).load(recentListBean.getPhoto()).transform(new CircleTransform(mContext)).into((CircleImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, recentListBean.getNickname());
        // The registration date follows a fixed 注册日期： label.
        holder.setText(R.id.tv_time, "注册日期：" + recentListBean.getRegDateTime());
    }
}
