/*
 * Shows orders that are being handled, picks which action buttons appear from the numeric order
 * status, and passes each button press to an OnPendingPerform given at construction. convert fills
 * the text and image, parses the status once, switches between the ll_option group and the single
 * option button, and then attaches click listeners that capture that status and the row's
 * OrderBean. Every callback is skipped when the listener is null, so the adapter can also show
 * rows without one.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OrderBean;

import java.util.List;

public class PendingAdapter extends CommonAdapter<OrderBean> {
    /**
     * Receiver of the row actions. It may be null, and then every click does nothing.
     */
    private OnPendingPerform onPendingPerform;

    public PendingAdapter(Context context, int layoutId, List<OrderBean> datas,OnPendingPerform onPendingPerform) {
        super(context, layoutId, datas);
        this.onPendingPerform = onPendingPerform;
    }

    @Override
    public void convert(ViewHolder holder, final OrderBean order, final int position) {
        holder.setText(R.id.name, order.getProductName());
        // Puts the paid amount from total_fee and the outstanding amount from order_amount on one
        // line, each after its own label and a yuan sign.
        holder.setText(R.id.cost, "已支付：¥" + order.getTotal_fee() + "  待支付：¥" + order.getOrder_amount());
        holder.setText(R.id.time, order.getAccept_time());
        holder.setText(R.id.addr, order.getAddress());
        holder.setText(R.id.mark, order.getResume());
        holder.setText(R.id.tv_order_no,"订单编号："+order.getOrderNo());

        Glide.with(mContext).load(order.getProductPhoto()).into((ImageView) holder.getView(R.id.iv));
        final LinearLayout llOption = holder.getView(R.id.ll_option);
        final Button cancel = holder.getView(R.id.cancel);
        final Button start = holder.getView(R.id.start_ser);
        final Button option = holder.getView(R.id.option);

        //接单状态
        final int status = Integer.parseInt(order.getStatus());
        // The status parsed just above must be numeric text, or parseInt throws
        // NumberFormatException during binding. Status 4 shows ll_option and hides option. Status
        // 5 shows option as a yellow bill-confirmation button, and 6 or 7 show it green as
        // finished service. Any other value leaves the visibility of both views unchanged, so a
        // reused row keeps what the previous order set.
        switch (status) {
            case 4:
                llOption.setVisibility(View.VISIBLE);
                option.setVisibility(View.GONE);
                break;
            case 5:
                llOption.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("确认账单");
                option.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;
            case 6:
            case 7:
                llOption.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("服务完成");
                option.setBackgroundColor(ContextCompat.getColor(mContext, R.color.d_green));
                break;
        }
        // A click on the ll_option group itself reaches oncanle only when the captured status is
        // 5.
        llOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 5) {
                    if (onPendingPerform != null) {
                        onPendingPerform.oncanle(order);
                    }
                }
            }
        });
        // The option button calls onConfirm for status 5 and onEnd for every other status,
        // including 6 and 7, where its label reads as finished service.
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 5) {
                    if (onPendingPerform != null){
                        onPendingPerform.onConfirm(order);
                    }
                } else if(onPendingPerform != null){
                    onPendingPerform.onEnd(order);
                }

            }
        });
        // The cancel and start_ser buttons report onRefuse and onStart without checking the
        // status.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPendingPerform != null){
                    onPendingPerform.onRefuse(order);
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPendingPerform != null){
                    onPendingPerform.onStart(order);
                }
            }
        });
        // The tag shows the order's rTypeShow text and keeps whatever background the layout gives
        // it.
        TextView tv_tag = holder.getView(R.id.tv_tag);
        tv_tag.setText(order.getrTypeShow());

    }

    /**
     * Callbacks the host implements. Each one receives the OrderBean that was captured when the
     * row whose button was pressed was bound.
     */
    public interface OnPendingPerform {
        void onConfirm(OrderBean order);

        void onEnd(OrderBean order);

        void onRefuse(OrderBean order);

        void onStart(OrderBean order);

        void oncanle(OrderBean order);
    }
}
