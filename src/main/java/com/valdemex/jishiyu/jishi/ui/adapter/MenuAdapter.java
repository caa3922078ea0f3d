/*
 * Builds menu cells from Menu1Bean items, each with an icon and a name, and decides whether a
 * trailing endTv view is shown.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.mall.bean.Menu1Bean;

import java.util.List;

public class MenuAdapter extends CommonAdapter<Menu1Bean> {
    public MenuAdapter(Context context, int layoutId, List<Menu1Bean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Menu1Bean menu1Bean, int position) {
        Glide.with(mContext).load(menu1Bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, menu1Bean.getName());
        TextView view = holder.getView(R.id.endTv);
        // Only the entry whose keyword is 208 can show endTv; every other entry hides it.
        if (menu1Bean.getKeyword().equals("208")) {
            // Visibility then follows the is_enroll preference: 0, 1 and 3 show endTv, 2 hides it,
            // and any other value leaves its current visibility untouched.
            switch (SharedPref.getInt("is_enroll")) {
                case 0:
                    view.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    view.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    view.setVisibility(View.GONE);
                    break;

                case 3:
                    view.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
