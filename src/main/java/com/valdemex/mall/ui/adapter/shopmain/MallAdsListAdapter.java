/*
 * Binds each center ad into a row with a title, an optional tag and up to two goods previews.
 * Tapping a preview image reports that good's product id to the listener registered through
 * result. Tapping elsewhere on the row opens the shop activity list for the ad's list type. result
 * must be called before a preview is tapped, because the image handlers call the listener
 * directly.
 */
package com.valdemex.mall.ui.adapter.shopmain;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopMainBean;
import com.valdemex.mall.ui.goods.ShopActivityListActivity;

import java.util.List;

public class MallAdsListAdapter extends CommonAdapter<ShopMainBean.CenterAdsBean> {

    /**
     * Set only through result and shared by the image handlers of every row.
     */
    private onClickListener listener;

    public MallAdsListAdapter(Context context, int layoutId, List<ShopMainBean.CenterAdsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final ShopMainBean.CenterAdsBean shopInfo, int position) {

        holder.setText(R.id.tv_name, shopInfo.getTitle());
        // The tag shows only when it is non-empty.
        if (!TextUtils.isEmpty(shopInfo.getTitle_tag())) {
            holder.setText(R.id.tv_shop_type, shopInfo.getTitle_tag());
            holder.setVisible(R.id.tv_shop_type, true);
        } else {
            holder.setVisible(R.id.tv_shop_type, false);
        }

        // Only the first two goods are shown. One item fills slot 1, and an empty list fills
        // neither slot; a slot left unfilled is cleared of a recycled row's goods. Prices get a
        // "￥" prefix, so "12.5" shows as "￥12.5".
        Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_img1));
        Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_img2));
        holder.setText(R.id.tv_price1, "");
        holder.setText(R.id.tv_price2, "");
        holder.setOnClickListener(R.id.iv_img1, null);
        holder.setOnClickListener(R.id.iv_img2, null);
        // Each branch clears nothing itself; it relies on the reset just above, so a row that had
        // two goods and now has one keeps slot 2 empty.
        if (shopInfo.getGoods().size() == 1) {
            Glide.with(mContext).load(shopInfo.getGoods().get(0).getPic()).into((ImageView) holder.getView(R.id.iv_img1));
            holder.setText(R.id.tv_price1, "￥" + shopInfo.getGoods().get(0).getTotalPrice());
            holder.setOnClickListener(R.id.iv_img1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is read from the bean captured at bind time, at the moment of
                    // the tap.
                    listener.onClick(shopInfo.getGoods().get(0).getProductId());
                }
            });
        } else if (shopInfo.getGoods().size() >= 2) {
            Glide.with(mContext).load(shopInfo.getGoods().get(0).getPic()).into((ImageView) holder.getView(R.id.iv_img1));
            Glide.with(mContext).load(shopInfo.getGoods().get(1).getPic()).into((ImageView) holder.getView(R.id.iv_img2));
            holder.setText(R.id.tv_price1, "￥" + shopInfo.getGoods().get(0).getTotalPrice());
            holder.setText(R.id.tv_price2, "￥" + shopInfo.getGoods().get(1).getTotalPrice());
            holder.setOnClickListener(R.id.iv_img1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(shopInfo.getGoods().get(0).getProductId());
                }
            });
            holder.setOnClickListener(R.id.iv_img2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(shopInfo.getGoods().get(1).getProductId());
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the list type comes from the ad; the other three arguments are fixed.
                ShopActivityListActivity.launch(mContext,0,shopInfo.getList_type(),2);

            }
        });
    }


    /**
     * Receives the product id of the tapped preview.
     */
    public interface onClickListener {
        void onClick(String productId);
    }

    /**
     * Replaces any earlier listener; only the latest one is called.
     */
    public void result(onClickListener listener) {
        this.listener = listener;
    }
}
