/*
 * Fills message list rows from MessageItem fields: a cover photo loaded by Glide, a title and a
 * brief.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.MessageItem;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageItem> {
    public MessageListAdapter(Context context, int layoutId, List<MessageItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MessageItem message, int position) {
        ImageView view = holder.getView(R.id.tv_photo);
        // The cover comes from the public coverPhoto field and is loaded into the view with id
        // tv_photo, which is an ImageView.
        Glide.with(mContext).load(message.coverPhoto).into(view);
        holder.setText(R.id.tv_title, message.title);
        holder.setText(R.id.tv_brief, message.brief);
    }
}
