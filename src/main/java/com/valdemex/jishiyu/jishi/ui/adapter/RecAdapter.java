/*
 * Lists orders that are open to accept and lets the user take one after confirming in a dialog.
 * convert fills each row from the public fields of ReceiveBean. A click on rec_order opens an
 * AlertDialog: its positive button passes the order id and row position to
 * OrderPresenter.recOrder, and its negative button only closes the dialog. The tag background is
 * chosen from rType.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.ReceiveBean;
import com.valdemex.jishiyu.jishi.presenter.order.OrderPresenter;

import java.util.List;

public class RecAdapter extends CommonAdapter<ReceiveBean> {
    /**
     * Presenter that sends the accept request. It must be non-null by the time a user confirms,
     * because the dialog calls it without a check.
     */
    private OrderPresenter presenter;
    public RecAdapter(Context context, int layoutId, List<ReceiveBean> datas,OrderPresenter presenter) {
        super(context, layoutId, datas);
        this.presenter = presenter;
    }

    @Override
    public void convert(ViewHolder holder, final ReceiveBean receiveBean, final int position) {
        holder.setText(R.id.name, receiveBean.productName);
        holder.setText(R.id.tv_order_no,"订单编号："+receiveBean.orderNo);
        Glide.with(mContext).load(receiveBean.productPhoto).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_money, "¥" + receiveBean.total_fee);
        holder.setText(R.id.time, receiveBean.create_time);
        holder.setText(R.id.addr, receiveBean.address);
        holder.setText(R.id.mark, receiveBean.resume);
        holder.setOnClickListener(R.id.rec_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on mContext, so the adapter needs a context that can show
                // dialogs, such as an Activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定接单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Concatenating with "" turns the id into a String. The position is the
                        // one captured at bind time, so it names the row as it was when bound.
                        presenter.recOrder(receiveBean.id+"",position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
        TextView tv_tag = holder.getView(R.id.tv_tag);
        tv_tag.setText(receiveBean.rTypeShow);
        // Type 2 gets an orange tag and every other type gets the primary colour. Setting a colour
        // on both branches stops a reused row from keeping the previous order's colour.
        if (receiveBean.rType == 2){
            tv_tag.setBackgroundResource(R.color.orange);
        }else {
            tv_tag.setBackgroundResource(R.color.colorPrimary);
        }
    }

}
