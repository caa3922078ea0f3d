/*
 * Shows finished orders grouped under date headers in a RecyclerView. parse flattens each
 * OrderAchieveBean into the bean itself followed by its OrderADBean entries. getItemViewType picks
 * header or item from each element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the element back to fill it. Tapping an item row opens
 * OrderDetailActivity for that order.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.OrderADBean;
import com.valdemex.jishiyu.jishi.model.user.OrderAchieveBean;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AchieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mInflater;
    /**
     * Mixed list of OrderAchieveBean headers and OrderADBean items in display order. It starts
     * empty, so getItemCount returns 0 until data is set.
     */
    private List<Object> datas;
    private static final int TYPE_HEADER = 0x00;
    private static final int TYPE_ITEM = 0x01;
    protected Context mContext;

    public AchieveAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces every row with the flattened form of the new groups and redraws the whole list.
     */
    public void setDatas(List<OrderAchieveBean> orderAchieveBeans) {
        datas = parse(orderAchieveBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends the new groups after the current rows. Groups are not merged, so a group for the
     * same date as the last one shown gets a second header.
     */
    public void addDatas(List<OrderAchieveBean> orderAchieveBeans) {
        datas.addAll(parse(orderAchieveBeans));
        notifyDataSetChanged();
    }

    /**
     * Example: groups A with orders a1 and a2 and B with b1 give [A, a1, a2, B, b1], five rows. A
     * null list, or a null getOrderList() passed to addAll, throws NullPointerException.
     */
    private List<Object> parse(List<OrderAchieveBean> orderAchieveBeans) {
        List<Object> list = new ArrayList<>();
        for (OrderAchieveBean bean : orderAchieveBeans) {
            list.add(bean);
            list.addAll(bean.getOrderList());
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not an OrderAchieveBean counts as an item, and onBindViewHolder
        // later casts it to OrderADBean.
        if (datas.get(position) instanceof OrderAchieveBean) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = mInflater.inflate(R.layout.item_achieve_header, parent, false);
            return new HeaderVH(view);
        } else {
            View view = mInflater.inflate(R.layout.item_a, parent, false);
            return new AVH(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = datas.get(position);
        // Branches on the holder class. This matches the element class because onCreateViewHolder
        // chose the holder from the same type check on that position.
        if (holder instanceof HeaderVH) {
            HeaderVH headerVH = (HeaderVH) holder;
            OrderAchieveBean bean = (OrderAchieveBean) data;
            headerVH.time.setText(bean.getTime());
            // Concatenating with "" turns the count into a String before setText.
            headerVH.num.setText(bean.getOrderCounts() + "");
        } else {
            AVH avh = (AVH) holder;
            final OrderADBean orderADBean = (OrderADBean) data;
            avh.address.setText(orderADBean.getAddress());
            avh.cost.setText("¥" + orderADBean.getFee());
            avh.name.setText(orderADBean.getName());
            // A new listener is set on every bind, so a reused row opens the order it shows now.
            avh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.launch(mContext,orderADBean.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.num)
        TextView num;

        public HeaderVH(@NonNull View view) {
            super(view);
            // Fills the time and num fields from the header view right after inflation, before any
            // bind reads them.
            ButterKnife.bind(this, view);
        }
    }

    class AVH extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.address)
        TextView address;

        public AVH(@NonNull View view) {
            super(view);
            // Fills name, cost and address from the item view. onBindViewHolder dereferences these
            // fields without a null check.
            ButterKnife.bind(this, view);
        }
    }
}
