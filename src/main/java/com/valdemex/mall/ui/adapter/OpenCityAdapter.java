/*
 * Shows open cities, one per row, writing each bean's city name into the row's tv view; the row
 * layout is the layoutId the caller passes.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.OpenCityBean;

import java.util.List;

/**
 * Open cities, one name per row.
 */
public class OpenCityAdapter extends CommonAdapter<OpenCityBean> {
    public OpenCityAdapter(Context context, int layoutId, List<OpenCityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OpenCityBean bean, int position) {
        holder.setText(R.id.tv, bean.getCityName());
    }
}
