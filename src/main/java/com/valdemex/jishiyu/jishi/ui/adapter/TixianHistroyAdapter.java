/*
 * Shows one withdrawal record per row, with a Chinese label before the amount, status, time and
 * note. It keeps no state beyond the base adapter.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.TixianRecordBean;

import java.util.List;

public class TixianHistroyAdapter extends CommonAdapter<TixianRecordBean> {
    public TixianHistroyAdapter(Context context, int layoutId, List<TixianRecordBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, TixianRecordBean tixianListBean, int position) {
        // Values are joined as they come, so a getter that returns null appears as the text
        // "null".
        holder.setText(R.id.money, "提现金额：" + tixianListBean.getAmount());
        holder.setText(R.id.status, "提现状态：" + tixianListBean.getStatus());
        holder.setText(R.id.time, "提现时间：" + tixianListBean.getTime());
        holder.setText(R.id.mark, "备注：" + tixianListBean.getNote());
    }
}
