/*
 * Shows one VIP level per row: its icon, its group name and a bulleted line for each privilege in
 * its list.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.VipLevelBean;
import com.valdemex.jishiyu.jishi.model.user.VipQBean;

import java.util.List;

public class VipLevelAdapter extends CommonAdapter<VipLevelBean> {

    public VipLevelAdapter(Context context, int layoutId, List<VipLevelBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, VipLevelBean vipLevelBean, int position) {
            Glide.with(mContext).load(vipLevelBean.getIcon()).into((ImageView) holder.getView(R.id.iv));
            ((TextView)holder.getView(R.id.name)).setText(vipLevelBean.getGroupName());
            LinearLayout root_ll = ((LinearLayout)holder.getView(R.id.root_ll));
            // Rows are recycled, so lines from an earlier binding are removed first; without this
            // they would pile up under each new level.
            root_ll.removeAllViews();
            for (VipQBean item : vipLevelBean.getList()) {
                // Each privilege gets its own inflated TextView prefixed with a middle dot, so a
                // level with three entries adds three lines.
                TextView tv = (TextView)LayoutInflater.from(mContext).inflate(R.layout.item_vp_tv,root_ll,false);
                tv.setText("· "+item.getpName());
                root_ll.addView(tv);
            }
    }
}
