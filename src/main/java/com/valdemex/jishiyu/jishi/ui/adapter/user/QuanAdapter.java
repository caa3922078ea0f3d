/*
 * Fills coupon rows with the amount, validity period, minimum spend and shop name, and styles the
 * action button by the adapter-wide type. Type 1 shows a green usable coupon whose button opens
 * the mall; any other type shows a greyed card labelled used for 2 and expired otherwise, with no
 * click handler set.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.QuanBean;
import com.valdemex.mall.ui.MallMainActivity;

import java.util.List;

public class QuanAdapter extends CommonAdapter<QuanBean> {

    /**
     * Set once at construction and applied to every row: 1 means usable, 2 used, and any other
     * value expired.
     */
    private int type;

    public QuanAdapter(Context context, int layoutId, List<QuanBean> datas,int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, QuanBean quanBean, int position) {
        holder.setText(R.id.title,"优惠券"+quanBean.getValue()+"元");
        holder.setText(R.id.time,"有效期:"+quanBean.getStartTime()+ "至" +quanBean.getEndTime());
        holder.setText(R.id.des,"购 物 满 "+quanBean.getMinPay()+"元 可 立 即 使 用");
        holder.setText(R.id.mall_name,quanBean.getFarmName());
        Button use = (Button) holder.getView(R.id.use);
        if (type ==1){
            holder.getView(R.id.root_ll).setBackgroundResource(R.drawable.quan_g);
            use.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            use.setText("立即使用");
            use.setTextColor(ContextCompat.getColor(mContext,R.color.d_green));
            // Only usable coupons get a listener, and it opens the mall's main screen without
            // passing any data about this coupon.
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallMainActivity.launch(mContext);
                }
            });
        }else {
            holder.getView(R.id.root_ll).setBackgroundResource(R.drawable.quan_w);
            use.setBackgroundColor(ContextCompat.getColor(mContext,R.color.eighty_w));
            // Within the greyed style only the label differs, so a type of 0 or 3 both read as
            // expired.
            if (type ==2){
                use.setText("已使用");
            }else {
                use.setText("已过期");
            }
            use.setTextColor(ContextCompat.getColor(mContext,R.color.twoty_b));
        }

    }
}
