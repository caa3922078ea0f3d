/*
 * Shows the status history of one order. launch puts the id in the orderId extra, initData passes
 * it to OrderStatusPresenter.getOrderStatus, and getSucc builds a new CommonAdapter over the
 * returned list. Each row shows status text, time and remark above a nested four-column grid of
 * that step's pictures. The list loads once, with no paging or refresh.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.NOrderStatusBean;
import com.valdemex.jishiyu.jishi.presenter.order.OrderStatusPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.NOrderStatusPicAdapter;

import java.util.List;

/**
 * The history of one repair order: each step with its time, remark and pictures.
 */
public class NOrderStatusActivity extends BaseActivity implements OrderStatusPresenter.View {
    private static final String ORDER_ID = "orderId";
    private RecyclerView rv;

    public static void launch(Context context, String orderId) {
        context.startActivity(new Intent(context, NOrderStatusActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_norder_status;
    }

    @Override
    protected void initView() {
        initCustomTitle("订单状态");
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is missing, and that null is passed on to the
        // presenter.
        new OrderStatusPresenter(this).getOrderStatus(getIntent().getStringExtra(ORDER_ID));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(List<NOrderStatusBean> list) {
        // The adapter is created per reply, not in initView, so the list stays empty until the
        // presenter answers. A second reply would replace the adapter whole.
        rv.setAdapter(new CommonAdapter<NOrderStatusBean>(this, R.layout.item_order_status, list) {
            @Override
            public void convert(ViewHolder holder, NOrderStatusBean bean, int position) {
                holder.setText(R.id.status, bean.status_text);
                holder.setText(R.id.time, bean.time);
                holder.setText(R.id.remark, bean.remark);
                RecyclerView pics = holder.getView(R.id.rv);
                // convert runs on every bind, recycled rows included, so each bind gives the inner
                // grid a new layout manager and adapter for this step's pictures. This keeps one
                // step's pictures from showing in another row.
                pics.setLayoutManager(new GridLayoutManager(mContext, 4));
                pics.setAdapter(new NOrderStatusPicAdapter(mContext, bean.pics));
            }
        });
    }
}
