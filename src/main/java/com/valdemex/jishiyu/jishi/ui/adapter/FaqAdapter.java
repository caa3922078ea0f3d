/*
 * Shows one line per FaqBean: convert puts the item's title into the name view of the row layout
 * passed to the constructor, and nothing else from the bean is displayed.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FaqBean;

import java.util.List;

public class FaqAdapter extends CommonAdapter<FaqBean> {
    public FaqAdapter(Context context, int layoutId, List<FaqBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, FaqBean faqBean, int position) {
        holder.setText(R.id.name, faqBean.getTitle());
    }
}
