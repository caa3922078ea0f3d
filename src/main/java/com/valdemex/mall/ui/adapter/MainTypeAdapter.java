/*
 * Binds Menu1Bean items into category tiles, each with an image loaded by Glide and a name, and
 * gives each tile a background color picked from its position so the colors repeat across the
 * four-column grid.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.Menu1Bean;

import java.util.List;

public class MainTypeAdapter extends CommonAdapter<Menu1Bean> {
    public MainTypeAdapter(Context context, int layoutId, List<Menu1Bean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder h, Menu1Bean menu1Bean, int position) {

        Glide.with(mContext).load(menu1Bean.getPic()).into((ImageView) h.getView(R.id.iv));
        h.setText(R.id.tv,menu1Bean.getName());
        // Colors repeat every four items: position 5 gives index 1 (orange), and position 7 gives
        // index 3, which falls to the default case.
        int index = position % 4;

        switch (index) {
            case 0:
                h.getView(R.id.root_ll).setBackgroundColor(ContextCompat.getColor(mContext,R.color.blues));

                break;
            case 1:
                h.getView(R.id.root_ll).setBackgroundColor(ContextCompat.getColor(mContext,R.color.orange));
                break;
            case 2:
                h.getView(R.id.root_ll).setBackgroundColor(ContextCompat.getColor(mContext,R.color.green));
                break;
            // Covers index 3, the only value left, since a non-negative position modulo 4 is 0 to
            // 3.
            default:
                h.getView(R.id.root_ll).setBackgroundColor(ContextCompat.getColor(mContext,R.color.b4));
        }
    }

}
