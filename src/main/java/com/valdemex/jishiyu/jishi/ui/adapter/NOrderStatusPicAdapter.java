/*
 * RecyclerView adapter that shows a list of picture addresses as image cells. Each cell is
 * inflated once per holder, and on bind Glide loads the string at that position into the holder's
 * iv.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdemex.jishiyu.jishi.R;

import java.util.List;

public class NOrderStatusPicAdapter extends RecyclerView.Adapter<NOrderStatusPicAdapter.SVH> {
    /**
     * Held by reference, so changes to the caller's list show up once the adapter is notified.
     */
    private List<String> datas;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public NOrderStatusPicAdapter(Context context, List<String> strs) {
        mContext = context;
        datas = strs;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent still
        // supplies the layout params.
        SVH svh = new SVH(mInflater.inflate(R.layout.item_order_status_pic, parent, false));
        return svh;
    }

    @Override
    public void onBindViewHolder(SVH holder, int position) {
        // The string at this position is passed to Glide as the load source.
        Glide.with(mContext).load(datas.get(position)).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        public SVH(View itemView) {
            super(itemView);
            // Fills iv through the generated binding class, which throws if the layout has no iv.
            ButterKnife.bind(this, itemView);
        }
    }
}
