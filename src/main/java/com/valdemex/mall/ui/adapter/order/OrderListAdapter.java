/*
 * Shows orders as one flat run of rows: a shop header for each order, then its goods, then a
 * footer with the amount paid and the action buttons. setDatas and addDatas flatten the orders
 * through parseList into list. getItemViewType, onCreateViewHolder and onBindViewHolder then read
 * that list by position. The orders themselves are kept so that a tapped goods row can find its
 * order. The type passed to the constructor picks the status text and footer buttons for every
 * row. Footer buttons call OrderPresenter, whose success callbacks come back to this adapter and
 * are posted on RxBus.
 */
package com.valdemex.mall.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.DensityUtils;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.WebActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.model.order.ItemBean;
import com.valdemex.mall.model.order.OrderFooterBean;
import com.valdemex.mall.model.order.OrderListBean;
import com.valdemex.mall.presenter.order.OrderPresenter;
import com.valdemex.mall.ui.order.MallOrderDetailActivity;
import com.valdemex.mall.ui.seller.SellerActivity;
import com.valdemex.mall.view.pay.PayTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OrderPresenter.View {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private final static int TYPE_VENDOR = 0;
    private final static int TYPE_GOODS = 1;
    private final static int TYPE_FOOTER = 2;
    /**
     * Rows in display order: OrderListBean headers, ItemBean goods and OrderFooterBean footers, as
     * parseList builds them.
     */
    private List<Object> list;
    /**
     * Set only in the constructor, so all rows of one adapter share it. Value 1 shows order status
     * with cancel and pay buttons, 2 and 3 show the delivery type text, 3 adds logistics and
     * receipt buttons, 4 and every other value show fixed texts.
     */
    private int type;
    /**
     * Built with this adapter as its view, so paySucc, recSucc and cancelSucc below receive its
     * results.
     */
    private OrderPresenter orderPresenter;
    private PayTypeDialog payTypeDialog;
    /**
     * The same list object passed to setDatas, appended to by addDatas; goods-row taps search it
     * for the owning order.
     */
    private List<OrderListBean> orderListBeans;

    public OrderListAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.type = type;
        orderPresenter = new OrderPresenter(this, context);
    }

    /**
     * Replaces all rows. Must run before addDatas, because orderListBeans stays null until then.
     */
    public void setDatas(List<OrderListBean> list) {
        this.orderListBeans = list;
        this.list = parseList(list);
        notifyDataSetChanged();
    }

    public void addDatas(List<OrderListBean> list) {
        this.orderListBeans.addAll(list);
        // New rows go after the existing ones in the same header, goods, footer pattern, so
        // earlier positions do not move.
        this.list.addAll(parseList(list));
        // Both setting and appending use a full refresh, so every visible row is bound again.
        notifyDataSetChanged();
    }

    /**
     * 对订单列表数据处理
     */
    private List<Object> parseList(List<OrderListBean> list) {
        // Each order adds two rows plus one per item; orders with 3 items and 1 item give 5 + 3 =
        // 8 rows.
        List<Object> myList = new ArrayList<>();
        for (OrderListBean orderListBean : list) {
            //处理供应商Item
            myList.add(orderListBean);
            //处理商品Item
            myList.addAll(orderListBean.getItems());
            //处理Footer
            StringBuilder sb = new StringBuilder("实付:¥" + orderListBean.getShouldPay());
            // The fee is compared as a number, so "0" and "0.00" both give the no-fee text. A fee
            // of "6" with a pay amount of 58 gives 实付:¥58(含运费6元). A fee that is not numeric throws
            // NumberFormatException and stops the whole parse.
            sb.append("(").append(Double.parseDouble(orderListBean.getDeliveryFee()) == 0 ? "无运费" : "含运费" + orderListBean.getDeliveryFee() + "元").append(")");
            // The footer carries the order id, amount and tracking page, so its buttons work
            // without the parent order.
            OrderFooterBean orderFooterBean = new OrderFooterBean();
            orderFooterBean.setCostText(sb.toString());
            orderFooterBean.setOrderId(orderListBean.getOrderId());
            orderFooterBean.setCost(orderListBean.getShouldPay());
            orderFooterBean.setDeliveryWeb(orderListBean.getDeliveryWeb());
            myList.add(orderFooterBean);
        }
        return myList;
    }

    @Override
    public int getItemViewType(int position) {
        // The object's class decides the row kind; anything that is neither an order nor an item,
        // in practice an OrderFooterBean, is a footer.
        Object object = list.get(position);
        if (object instanceof OrderListBean) {
            return TYPE_VENDOR;
        } else if (object instanceof ItemBean) {
            return TYPE_GOODS;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than vendor or goods inflates a footer, matching the fallback in
        // getItemViewType.
        if (viewType == TYPE_VENDOR) {
            View view = mInflater.inflate(R.layout.item_confirm_vendor, parent, false);
            return new VendorVH(view);
        } else if (viewType == TYPE_GOODS) {
            View view = mInflater.inflate(R.layout.item_confim_goods, parent, false);
            return new GoodsVH(view);
        } else {
            View view = mInflater.inflate(R.layout.item_order_footer, parent, false);
            return new FooterVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class was chosen from this same object's class, so the casts below hold while
        // list changes only through the notifying setters.
        Object obj = list.get(position);
        if (holder instanceof VendorVH) {
            VendorVH vendorVH = (VendorVH) holder;
            OrderListBean orderListBean = (OrderListBean) obj;
            vendorVH.name.setText(orderListBean.getFarmName());
            // These get the same fixed values on every bind, whatever the order.
            vendorVH.ll_go.setVisibility(View.VISIBLE);
            vendorVH.arrow_iv.setVisibility(View.GONE);

            //设置不同的状态
            if (type == 1) {
                vendorVH.status.setText(orderListBean.getOrderStatus_str());
            } else if (type == 2) {
                vendorVH.status.setText(orderListBean.getDelivery_type_str());
            } else if (type == 3) {
                vendorVH.status.setText(orderListBean.getDelivery_type_str());
            } else if (type == 4) {
                vendorVH.status.setText("待评价");
            } else {
                vendorVH.status.setText("已完成");
            }

            // Each bind installs a new listener that captures this row's order and replaces the
            // one left by the holder's previous row.
            vendorVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进入店铺
                    SellerActivity.launch(mContext, orderListBean.getFarmId());
                }
            });
        } else if (holder instanceof GoodsVH) {
            GoodsVH goodsVH = (GoodsVH) holder;
            ItemBean itemBean = (ItemBean) obj;
            // Glide loads the cover into the recycled ImageView, so a late image is aimed at this
            // bind.
            Glide.with(mContext).load(itemBean.getItemCover()).into(goodsVH.iv);
            goodsVH.name.setText(itemBean.getItemTitle());
            goodsVH.cost.setText("¥" + itemBean.getUnitPrice());
            goodsVH.num.setText("x" + itemBean.getBuyAmount());

            goodsVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到订单详情
                    for (OrderListBean orderListBean : orderListBeans) {
                        if (orderListBean.getItems().contains(itemBean)) {
                            MallOrderDetailActivity.launch(mContext, orderListBean.getOrderId(), type);
                            break;
                        }
                    }
                }
            });
        } else {
            FooterVH footerVH = (FooterVH) holder;
            OrderFooterBean orderFooterBean = (OrderFooterBean) obj;
            footerVH.cost.setText(orderFooterBean.getCostText());
            // Each branch sets the footer buttons for its type. Because type never changes, a
            // recycled footer always comes back through the same branch.
            switch (type) {
                case 1:
                    footerVH.ll_btns.setVisibility(View.VISIBLE);
                    footerVH.btn1.setVisibility(View.VISIBLE);
                    footerVH.btn2.setVisibility(View.VISIBLE);
                    footerVH.btn1.setText("取消订单");
                    footerVH.btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消订单
                            showWheelPick(orderFooterBean.getOrderId());
                        }
                    });
                    footerVH.btn2.setText("去支付");
                    footerVH.btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //支付
                            payTypeDialog = new PayTypeDialog(mContext, new PayTypeDialog.CallBack() {
                                @Override
                                public void finish(String type) {
                                    orderPresenter.payForOrder(orderFooterBean.getOrderId(), type, orderFooterBean.getCost());
                                }
                            });
                            // The amount is shown in the dialog and sent again with the chosen
                            // method to payForOrder.
                            payTypeDialog.show(orderFooterBean.getCost());
                        }
                    });
                    break;
                case 2:
                    footerVH.ll_btns.setVisibility(View.GONE);
                    footerVH.btn1.setVisibility(View.GONE);
                    footerVH.btn2.setVisibility(View.GONE);
                    break;
                case 3:
                    footerVH.ll_btns.setVisibility(View.VISIBLE);
                    footerVH.btn1.setVisibility(View.VISIBLE);
                    footerVH.btn2.setVisibility(View.VISIBLE);
                    footerVH.btn1.setText("查看物流");
                    footerVH.btn2.setText("确认收货");
                    footerVH.btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            WebActivity.launch(mContext,orderFooterBean.getDeliveryWeb());
                        }
                    });
                    footerVH.btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认点击
                            orderPresenter.sureRecGoods(orderFooterBean.getOrderId());
                        }
                    });
                    break;
                case 4:
                    footerVH.ll_btns.setVisibility(View.GONE);
                    footerVH.btn1.setVisibility(View.GONE);
                    footerVH.btn2.setVisibility(View.VISIBLE);
                    footerVH.btn1.setText("查看物流");
                    footerVH.btn2.setText("评价");
                    break;
                case 5:
                    break;
                case 6:
                    footerVH.btn1.setVisibility(View.GONE);
                    footerVH.btn2.setVisibility(View.GONE);
                    footerVH.ll_btns.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 滚轮操作
     */
    private void showWheelPick(final String orderId) {
        // The context must be an Activity or this cast throws ClassCastException. The options come
        // from a JSON string array stored under the system key ordercanel_reason.
        OptionPicker picker = new OptionPicker((Activity) mContext, GsonUtils.parseJsonArray(SharedPref.getSysString("ordercanel_reason"), String.class));
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.RED, 40);
        // The first reason starts selected.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        // 300 dp converted to pixels for the screen density.
        picker.setHeight(DensityUtils.dp2px(300));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                //取消订单
                orderPresenter.cancelOrder(orderId, item);
            }
        });
        picker.show();
    }

    @Override
    public int getItemCount() {
        // Counts flattened rows, not orders: the two orders above give 8.
        return list.size();
    }

    //支付系列操作
    @Override
    public void paySucc() {
        // Only broadcasts success under a fixed tag; the rows here stay unchanged, so a subscriber
        // has to reload them.
        RxBus.getDefault().post("ORDER_PAY_SUCC", true);
    }

    @Override
    public void recSucc() {
        // Posted after the receipt confirmation from a type 3 footer succeeds.
        RxBus.getDefault().post("REC_GOODS_SUCC", true);
    }

    @Override
    public void cancelSucc() {
        // Posted after a cancellation from a type 1 footer succeeds.
        RxBus.getDefault().post("CANCEL_ORDER_SUCC", true);
    }

    /**
     * Shop header row: shop name, status text, and the whole row opens the shop when tapped.
     */
    class VendorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.arrow_iv)
        ImageView arrow_iv;
        @BindView(R.id.ll_go)
        LinearLayout ll_go;

        public VendorVH(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through
            // OrderListAdapter$VendorVH_ViewBinding. Ids are looked up only inside this row's
            // view, so the same ids in other row layouts do not clash.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Goods row: cover image, title, unit price and quantity.
     */
    class GoodsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.spec)
        TextView spec;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.num)
        TextView num;

        public GoodsVH(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row: the amount text and two action buttons held in ll_btns.
     */
    class FooterVH extends RecyclerView.ViewHolder {
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.ll_btns)
        LinearLayout ll_btns;

        public FooterVH(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
