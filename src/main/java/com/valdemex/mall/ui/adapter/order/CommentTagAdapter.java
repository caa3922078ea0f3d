/*
 * Shows each review tag's name and marks its text view selected when the bean's flag is set, so
 * the tag's look follows the view's selected state.
 */
package com.valdemex.mall.ui.adapter.order;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.CommentTagBean;

import java.util.List;

/**
 * Review tags; a chosen tag is shown selected.
 */
public class CommentTagAdapter extends CommonAdapter<CommentTagBean> {
    public CommentTagAdapter(Context context, int layoutId, List<CommentTagBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CommentTagBean bean, int position) {
        holder.setText(R.id.tv, bean.getName());
        // This is set on every bind, so a recycled row drops an earlier selection.
        holder.getView(R.id.tv).setSelected(bean.isIscheck());
    }
}
