/*
 * Binds each Menu1Bean into a row built from the layout id given to the constructor. The bean's
 * picture is loaded by Glide into the view with id iv, and its name is set on tv. No click
 * handling is set up here.
 */
package com.valdemex.mall.ui.adapter.shopmain;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.Menu1Bean;

import java.util.List;

public class MainTypeAdapter extends CommonAdapter<Menu1Bean> {

    private Context context;
    public MainTypeAdapter(Context context, int layoutId, List<Menu1Bean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, Menu1Bean menu1Bean, final int position) {
        ImageView iv=(ImageView)holder.getView(R.id.iv);
        Glide.with(mContext).load(menu1Bean.getPic()).into(iv);
        holder.setText(R.id.tv,menu1Bean.getName());
    }
}
