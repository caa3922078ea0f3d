/*
 * Shows expandable groups from GoosNewDetailBean.ProjectListBean: each row has a name, an arrow
 * image and a TwoLinearLayoyt that holds the group's sub-list. Tapping a row shows or hides the
 * sub-list and stores the new state in the bean's isOpen flag, which the next tap reads.
 */
package com.valdemex.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.mall.R;
import com.valdemex.mall.bean.GoosNewDetailBean;
import com.valdemex.mall.view.TwoLinearLayoyt;

import java.util.List;

public class TwoMenuAdapter extends RecyclerView.Adapter<TwoMenuAdapter.MyHodler> {
    private List<GoosNewDetailBean.ProjectListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public TwoMenuAdapter(List<GoosNewDetailBean.ProjectListBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates list_group_view, and MyHodler looks up its three child views once.
        MyHodler hodler = new MyHodler(inflater.inflate(R.layout.list_group_view, parent, false));
        return hodler;
    }

    class MyHodler extends RecyclerView.ViewHolder {
        TwoLinearLayoyt twoLinearLayoyt;
        TextView name;
        ImageView iv;

        public MyHodler(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
            twoLinearLayoyt = itemView.findViewById(R.id.twoLinearLayoyt);
        }
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, final int position) {
        final GoosNewDetailBean.ProjectListBean menuBean = list.get(position);
        holder.name.setText(menuBean.getName());
        // Binding always shows the sub-list, whatever isOpen holds.
        holder.twoLinearLayoyt.setVisibility(View.VISIBLE);
        // The sub-list is passed to the view only when it has at least one entry.
        if (list.get(position).getList().size() > 0) {
            holder.twoLinearLayoyt.setList(list.get(position).getList());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open group collapses: the arrow turns to 180 degrees, the sub-list hides and
                // isOpen becomes false.
                if (menuBean.getIsOpen()) {
                    holder.iv.setRotation(180f);
                    holder.twoLinearLayoyt.setVisibility(View.GONE);
                    menuBean.setIsOpen(false);
                } else {
                    // A closed group expands: the arrow goes back to 0 degrees, the sub-list is
                    // shown and refilled from the bean, and isOpen becomes true.
                    holder.iv.setRotation(0f);
                    holder.twoLinearLayoyt.setVisibility(View.VISIBLE);
                    holder.twoLinearLayoyt.setList(list.get(position).getList());
                    menuBean.setIsOpen(true);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per group; the sub-items live inside each row's TwoLinearLayoyt.
        return list.size();
    }
}
