/*
 * Lists the services of one service group, one name per item_mall_tv row; it starts with an empty
 * list of its own, so it shows nothing until items reach that list.
 */
package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.GoosNewDetailBean;

import java.util.ArrayList;

/**
 * The services of one service group, one name a row.
 */
public class GoodsServiceAdapter extends CommonAdapter<GoosNewDetailBean.ProjectListBean.ListBeanX> {

    public GoodsServiceAdapter(Context context) {
        super(context, R.layout.item_mall_tv, new ArrayList<GoosNewDetailBean.ProjectListBean.ListBeanX>());
    }

    @Override
    public void convert(ViewHolder holder, GoosNewDetailBean.ProjectListBean.ListBeanX bean, int position) {
        holder.setText(R.id.tv, bean.getName());
    }
}
