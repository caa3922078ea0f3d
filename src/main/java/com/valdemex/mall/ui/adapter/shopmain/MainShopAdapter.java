/*
 * Shows shop goods in a RecyclerView, one row per item, each with a Glide-loaded picture, the
 * product name and the total price. setDatas replaces the backing list and redraws every row.
 * Until setDatas is called the list is empty, so nothing is shown. Tapping a row opens the goods
 * detail screen for that row's product id.
 */
package com.valdemex.mall.ui.adapter.shopmain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MainShopAdapter extends RecyclerView.Adapter<MainShopAdapter.MyHV> {

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setDatas. Afterwards it is the caller's own
     * list, because parseCommentBean hands back its argument unchanged.
     */
    private List<ShopActivityBean.ListBean> list;

    public MainShopAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public MyHV onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_mall_main_shoplist, parent, false);
        MyHV holder = new MyHV(v);
        return holder;
    }

    /**
     * Reads the item at position for each of the three views and for the tap handler.
     */
    @Override
    public void onBindViewHolder(MyHV holder, final int position) {

        Glide.with(mContext).load(list.get(position).getPic()).into(holder.iv);
        holder.name.setText(list.get(position).getProductName());
        holder.tv_pirce.setText(list.get(position).getTotalPrice());

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again when the tap happens, at the position captured when the
                // row was bound.
                GoodsDetailActivity.launch(mContext, list.get(position).getProductId());
            }
        });
    }


    public void setDatas(List<ShopActivityBean.ListBean> list) {
        // No per-item diff is computed, so every visible row is rebound.
        this.list = parseCommentBean(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns its argument as is; nothing is filtered or copied here.
     */
    private List<ShopActivityBean.ListBean> parseCommentBean(List<ShopActivityBean.ListBean> mojiBeanList) {

        return mojiBeanList;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyHV extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView name;
        ImageView iv_recommend;
        TextView tv_pirce;

        public MyHV(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            name = (TextView) itemView.findViewById(R.id.name);
            iv_recommend = (ImageView) itemView.findViewById(R.id.iv_recommend);
            tv_pirce = (TextView) itemView.findViewById(R.id.tv_pirce);
        }
    }
}
