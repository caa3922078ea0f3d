/*
 * Renders MechanicStoryBean rows with a round avatar, the nickname and the description text.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MechanicStoryBean;

import java.util.List;

public class MechanicStoryAdapter extends CommonAdapter<MechanicStoryBean> {
    public MechanicStoryAdapter(Context context, int layoutId, List<MechanicStoryBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MechanicStoryBean mechanicStoryBean, int position) {
        // A new options object is built on every bind, carrying a CircleTransform so the avatar is
        // drawn as a circle.
        RequestOptions options = new RequestOptions();
        options.transform(new CircleTransform(mContext));
        // The options are applied to this load only, before Glide writes the image into the row's
        // image view.
        Glide.with(mContext).load(mechanicStoryBean.getPhoto()).apply(options).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, mechanicStoryBean.getNickname());
        holder.setText(R.id.des, mechanicStoryBean.getDes());
    }
}
