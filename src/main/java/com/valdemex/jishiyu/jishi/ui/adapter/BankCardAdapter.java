/*
 * Binds each payout account's name and number, picks an icon by ctype ("1" wx_bg, "2" aliay,
 * anything else bank_card), and hides the view_x divider on the last row.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.BankCardBean;

import java.util.List;

public class BankCardAdapter extends CommonAdapter<BankCardBean> {
    public BankCardAdapter(Context context, int layoutId, List<BankCardBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, BankCardBean bankCardBean, int position) {
        holder.setText(R.id.bank_name, bankCardBean.getRealName());
        holder.setText(R.id.bank_no, bankCardBean.getCardNum());
        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        // A null ctype throws here, because equals is called on it.
        if (bankCardBean.getCtype().equals("1")){
            Glide.with(mContext).load(R.drawable.wx_bg).into(imageView);
        }else if (bankCardBean.getCtype().equals("2")){
            Glide.with(mContext).load(R.drawable.aliay).into(imageView);
        }else {
            Glide.with(mContext).load(R.drawable.bank_card).into(imageView);
        }

        // With 3 cards, the last row is position 2 and its view_x divider is hidden.
        if ((getDatas().size() - 1) == position) {
            holder.setVisible(R.id.view_x, false);
        }
    }
}
