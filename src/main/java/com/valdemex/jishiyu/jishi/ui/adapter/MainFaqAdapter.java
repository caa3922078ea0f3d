/*
 * Shows each FaqBean as a question and answer pair: the title goes into the q view and the reply
 * into the a view of the row layout.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FaqBean;

import java.util.List;

public class MainFaqAdapter extends CommonAdapter<FaqBean> {
    public MainFaqAdapter(Context context, int layoutId, List<FaqBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, FaqBean faqBean, int position) {
        holder.setText(R.id.q, faqBean.getTitle());
        holder.setText(R.id.a, faqBean.getReply());
    }
}
