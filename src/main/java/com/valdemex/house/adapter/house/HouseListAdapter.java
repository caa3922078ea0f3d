/*
 * Binds one house listing to each row. Glide loads the picture into iv, and the title, price and
 * address fill their text views. The constructor passes the list and layout through to the core
 * adpater CommonAdapter.
 */
package com.valdemex.house.adapter.house;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.house.R;
import com.valdemex.house.bean.house.HouseListBean;

import java.util.List;

public class HouseListAdapter extends CommonAdapter<HouseListBean.ListBean> {
    public HouseListAdapter(Context context, int layoutId, List<HouseListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, HouseListBean.ListBean bean, int position) {
        // Glide ties the load to the adapter's context.
        Glide.with(mContext).load(bean.getPic()).into((ImageView) h.getView(R.id.iv));
        h.setText(R.id.tv_title, bean.getTitle());
        h.setText(R.id.tv_price, bean.getPrice());
        h.setText(R.id.tv_info, bean.getAddress());
    }
}
