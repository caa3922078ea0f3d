/*
 * Binds one ranking row from an OutreachListBean: a circular avatar, a rank marker chosen by list
 * position, and the nickname, total amount and registration time as text. Only the position picks
 * the marker, so the order of the list given to the constructor is the ranking shown.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OutreachListBean;
import com.valdemex.mall.view.CircleImageView;

import java.util.List;

/**
 * Ranking rows. The first three positions show a fixed image in iv_list, and every later row shows
 * its rank in tv_list instead.
 */
public class OutreachListAdapter extends CommonAdapter<OutreachListBean> {

    /**
     * The row layout passed as layoutId must hold iv, iv_list, tv_list, tv_name, tv_price and
     * tv_time, because convert looks each one up by id.
     */
    public OutreachListAdapter(Context context, int layoutId, List<OutreachListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OutreachListBean recentListBean, int position) {
        // The iv view is cast to CircleImageView, so the row layout must declare it with that type
        // or the cast throws ClassCastException. CircleTransform crops the photo to a circle.
        Glide.with(mContext).load(recentListBean.getPhoto()).transform(new CircleTransform(mContext)).into((CircleImageView) holder.getView(R.id.iv));
        ImageView ivlist = holder.getView(R.id.iv_list);
        // Each branch sets the visibility of both tv_list and iv_list. If a row view is reused,
        // one that showed the first-place image and is rebound at position 5 would otherwise keep
        // that image visible.
        if (position == 0) {
            holder.setVisible(R.id.tv_list, false);
            holder.setVisible(R.id.iv_list, true);
            ivlist.setImageResource(R.mipmap.outreach_one);
        } else if (position == 1) {
            holder.setVisible(R.id.tv_list, false);
            holder.setVisible(R.id.iv_list, true);
            ivlist.setImageResource(R.mipmap.outreach_twe);
        } else if (position == 2) {
            holder.setVisible(R.id.tv_list, false);
            holder.setVisible(R.id.iv_list, true);
            ivlist.setImageResource(R.mipmap.outreach_three);
        } else {
            holder.setVisible(R.id.iv_list, false);
            holder.setVisible(R.id.tv_list, true);
            // Ranks are shown 1-based, so position 3 displays "4".
            holder.setText(R.id.tv_list, String.valueOf(position + 1));
        }

        holder.setText(R.id.tv_name, recentListBean.getNickname());
        holder.setText(R.id.tv_price, recentListBean.getTotalAmount());
        holder.setText(R.id.tv_time, recentListBean.getRegDateTime());
    }

}
