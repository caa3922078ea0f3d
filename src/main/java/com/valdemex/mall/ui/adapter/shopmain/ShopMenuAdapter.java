/*
 * Binds each Menu1Bean into a menu cell with a Glide-loaded icon and a bold name. Tapping the cell
 * opens ShopTypeActivity, and the bean's link id is passed to it as an integer extra.
 */
package com.valdemex.mall.ui.adapter.shopmain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.Menu1Bean;
import com.valdemex.mall.ui.goods.ShopTypeActivity;

import java.util.List;

public class ShopMenuAdapter extends CommonAdapter<Menu1Bean> {
    public ShopMenuAdapter(Context context, int layoutId, List<Menu1Bean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final Menu1Bean menu1Bean, final int position) {


        ImageView iv_icon=(ImageView)holder.getView(R.id.iv_icon) ;
        Glide.with(mContext).load(menu1Bean.getPic()).into(iv_icon);
        holder.setText(R.id.tv, menu1Bean.getName());
        TextView tv=(TextView)holder.getView(R.id.tv);
        // Fake bold thickens the strokes on the paint, so the label looks bold without a bold
        // typeface.
        tv.getPaint().setFakeBoldText(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, ShopTypeActivity.class);
                intent.putExtra("postition",1);
                // parseInt needs the link id to be a decimal integer string such as "12". A null
                // or non-numeric id throws NumberFormatException when the cell is tapped.
                intent.putExtra("isAutomation",Integer.parseInt(menu1Bean.getLinkId()));
                mContext.startActivity(intent);
            }
        });

    }
}
