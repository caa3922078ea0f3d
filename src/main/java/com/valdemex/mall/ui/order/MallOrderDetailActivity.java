/*
 * Shows one order's details for the id and display mode passed to launch, and drives the pay,
 * cancel and confirm-receipt actions on that order. initView reads both extras and asks
 * OrderDetailPresenter for the order. The answer arrives in getSucc, which fills the item list,
 * price breakdown and delivery rows, and sets up the two action buttons according to type. Actions
 * go through OrderPresenter. Its success callbacks post an RxBus event for other screens, then
 * either re-request the detail or hide the button bar.
 */
package com.valdemex.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.valdemex.core.Utils.DensityUtils;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.order.OrderDetailBean;
import com.valdemex.mall.presenter.order.OrderDetailPresenter;
import com.valdemex.mall.presenter.order.OrderPresenter;
import com.valdemex.mall.ui.adapter.order.OrderDetailAdapter;
import com.valdemex.mall.view.pay.PayTypeDialog;

import java.util.ArrayList;

/**
 * Implements both presenter views, so this one activity receives the detail result in getSucc and
 * the action results in paySucc, recSucc and cancelSucc.
 */
public class MallOrderDetailActivity extends BaseActivity implements OrderDetailPresenter.View,
        OrderPresenter.View {

    @BindView(R2.id.order_no)
    TextView order_no;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.btn1)
    Button btn1;
    @BindView(R2.id.btn2)
    Button btn2;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.phone)
    TextView phone;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.total_cost)
    TextView total_cost;
    @BindView(R2.id.vip)
    TextView vip;
    @BindView(R2.id.vip_discount)
    TextView vip_discount;
    @BindView(R2.id.deliver_cost)
    TextView deliver_cost;
    @BindView(R2.id.balance_cost)
    TextView balance_cost;
    @BindView(R2.id.jifen_cost)
    TextView jifen_cost;
    @BindView(R2.id.real_cost)
    TextView real_cost;

    @BindView(R2.id.deliver_code)
    TextView deliver_code;
    @BindView(R2.id.deliver_mark)
    TextView deliver_mark;
    @BindView(R2.id.fahuo_time)
    TextView fahuo_time;
    @BindView(R2.id.xiadan_time)
    TextView xiadan_time;
    @BindView(R2.id.mark)
    TextView mark;

    @BindView(R2.id.should_pay_tv)
    TextView should_pay_tv;

    @BindView(R2.id.rl_deliver)
    RelativeLayout rl_deliver;
    @BindView(R2.id.rl_jifen)
    RelativeLayout rl_jifen;
    @BindView(R2.id.rl_balance)
    RelativeLayout rl_balance;
    @BindView(R2.id.rl_fahuo)
    RelativeLayout rl_fahuo;
    @BindView(R2.id.rl_note)
    RelativeLayout rl_note;

    @BindView(R2.id.deliver_div)
    View deliver_div;
    @BindView(R2.id.jifen_div)
    View jifen_div;
    @BindView(R2.id.deliver_time_div)
    View deliver_time_div;

    @BindView(R2.id.ll_btns)
    LinearLayout ll_btns;

    /**
     * Kept so that paySucc and cancelSucc can re-request the same order after an action succeeds.
     */
    private String orderId;
    private OrderDetailAdapter adapter;
    private OrderDetailPresenter presenter;
    private OrderPresenter orderPresenter;
    /**
     * A new dialog is created on each pay click and replaces the previous one held here.
     */
    private PayTypeDialog payTypeDialog;
    /**
     * Display mode from the intent, 0 when the extra is absent; it picks the button set in getSucc
     * and is never changed, so every refresh reuses the launch mode.
     */
    private int type;
    /**
     * Extra keys shared by launch and initView; if only one side changes, initView reads a null id
     * and type 0.
     */
    private static final String ORDER_ID = "ORDER_ID";
    private static final String TYPE = "TYPE";

    @BindView(R2.id.rl_deliver_code)
    RelativeLayout rl_deliver_code;
    @BindView(R2.id.rl_deliver_note)
    RelativeLayout rl_deliver_note;

    public static void launch(Context context, String orderId, int type) {
        context.startActivity(new Intent(context, MallOrderDetailActivity.class).putExtra(ORDER_ID, orderId).putExtra(TYPE, type));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("");
        orderId = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getIntExtra(TYPE, 0);
        presenter = new OrderDetailPresenter(this);
        // The request goes out before orderPresenter is assigned, and getSucc uses the adapter
        // built in initData. Both must exist by the time the result is delivered and the buttons
        // are tapped.
        presenter.getOrderDetail(orderId);
        orderPresenter = new OrderPresenter(this, this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts with an empty list; getSucc swaps in the order's items through setDatas.
        adapter = new OrderDetailAdapter(this, R.layout.item_confim_goods, new ArrayList<>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void getSucc(final OrderDetailBean orderDetailBean) {
        order_no.setText("订单编号:" + orderDetailBean.getOrderId());
        adapter.setDatas(orderDetailBean.getItems());
        // Type 1 offers pay and cancel, type 3 offers tracking and confirm receipt, and 2, 4 and 6
        // hide the bar; any other value leaves the buttons as the layout defines them.
        switch (type) {
            case 1:
                ll_btns.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("去支付");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen pay type is sent with the order id and the should-pay amount,
                        // the same amount the dialog displays; the result comes back in paySucc.
                        payTypeDialog = new PayTypeDialog(MallOrderDetailActivity.this, new PayTypeDialog.CallBack() {
                            @Override
                            public void finish(String payType) {
                                orderPresenter.payForOrder(orderDetailBean.getOrderId(), payType, orderDetailBean.getShouldPay());
                            }
                        });
                        payTypeDialog.show(orderDetailBean.getShouldPay());
                    }
                });
                btn1.setText("取消订单");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showWheelPick(orderDetailBean.getOrderId());
                    }
                });
                //订单状态为0或1时隐藏按钮
                if (Integer.parseInt(orderDetailBean.getOrderStatus()) == 0 || Integer.parseInt(orderDetailBean.getOrderStatus()) == 1) {
                    ll_btns.setVisibility(View.GONE);
                }
                break;
            case 2:
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                ll_btns.setVisibility(View.GONE);
                break;
            case 3: //发货中
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("查看物流");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the order's delivery tracking URL in WebActivity.
                        WebActivity.launch(MallOrderDetailActivity.this, orderDetailBean.getDeliveryUrlDetail());
                    }
                });
                btn2.setText("确认收货");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result comes back in recSucc, which hides the bar without reloading.
                        orderPresenter.sureRecGoods(orderDetailBean.getOrderId());
                    }
                });
                ll_btns.setVisibility(View.VISIBLE);
                break;
            case 4: //待评价
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                // These labels are set although both buttons and the bar are hidden, so they show
                // only if something later makes them visible.
                btn1.setText("查看物流");
                btn2.setText("评价");
                ll_btns.setVisibility(View.GONE);
                break;
            case 6:
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                ll_btns.setVisibility(View.GONE);
                break;
            default:

                break;
        }

        name.setText(orderDetailBean.getConsigneeName());
        phone.setText(orderDetailBean.getContactNumber());
        address.setText(orderDetailBean.getAddress());

        // Amounts are the bean's strings joined as given, with no formatting; a null amount would
        // print as "null".
        total_cost.setText("¥" + orderDetailBean.getTotalFee());

        vip.setText(orderDetailBean.getGroupName() + "(折扣" + orderDetailBean.getDiscount() + ")");
        vip_discount.setText("- ¥" + orderDetailBean.getDiscountFee());
        deliver_cost.setText("+ ¥" + orderDetailBean.getDeliveryFee());
        jifen_cost.setText("- ¥" + orderDetailBean.getCostIntegral());
        balance_cost.setText("- ¥" + orderDetailBean.getCashFee());
        real_cost.setText("¥" + orderDetailBean.getShouldPay());
        // For example, shouldPay "58.00" and deliveryFee "10.00" show 58.00 as paid, with 10.00 as
        // the delivery part in brackets.
        should_pay_tv.setText("实付:¥" + orderDetailBean.getShouldPay() + "(含快递:" + orderDetailBean.getDeliveryFee() + "元)");
        // "0" and "0.00" both parse to 0 and hide the delivery row and its divider. A null fee
        // throws NullPointerException and a non-numeric one throws NumberFormatException.
        if (Double.parseDouble(orderDetailBean.getDeliveryFee()) == 0) {
            rl_deliver.setVisibility(View.GONE);
            deliver_div.setVisibility(View.GONE);
        }

        if (Double.parseDouble(orderDetailBean.getCostIntegral()) == 0) {
            rl_jifen.setVisibility(View.GONE);
            jifen_div.setVisibility(View.GONE);
        }

        // The only fee row whose visibility is set both ways, so it follows the latest data on
        // each refresh.
        if (Double.parseDouble(orderDetailBean.getCashFee()) != 0) {
            rl_balance.setVisibility(View.VISIBLE);
        } else {
            rl_balance.setVisibility(View.GONE);
        }

        // The code and note rows are shown or hidden together, keyed only on the code, so the note
        // row can be visible with empty text.
        if (orderDetailBean.getDeliveryCode() == null || orderDetailBean.getDeliveryCode().isEmpty()) {
            rl_deliver_code.setVisibility(View.GONE);
            rl_deliver_note.setVisibility(View.GONE);
        } else {
            rl_deliver_code.setVisibility(View.VISIBLE);
            rl_deliver_note.setVisibility(View.VISIBLE);

            deliver_code.setText(orderDetailBean.getDeliveryCode());

            deliver_mark.setText(orderDetailBean.getDeliveryNote());
        }

        fahuo_time.setText(orderDetailBean.getDeliveryTime());

        xiadan_time.setText(orderDetailBean.getOrderTime());

        mark.setText(orderDetailBean.getUserNote());

        // The ship-time text is already set above; when it is empty, the row and its divider are
        // hidden.
        if (orderDetailBean.getDeliveryTime() == null || orderDetailBean.getDeliveryTime().isEmpty()) {
            rl_fahuo.setVisibility(View.GONE);
            deliver_time_div.setVisibility(View.GONE);
        }

        if (orderDetailBean.getUserNote() == null || orderDetailBean.getUserNote().isEmpty()) {
            rl_note.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     */
    private void showWheelPick(final String orderId) {
        // Reasons come from the system string "ordercanel_reason", parsed as a JSON array of
        // strings. The picked string itself is sent as the cancel reason.
        OptionPicker picker = new OptionPicker(this, GsonUtils.parseJsonArray(SharedPref.getSysString("ordercanel_reason"), String.class));
        // Touching outside does not close the picker, so only its own controls dismiss it.
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        // The first reason is preselected; with cycling off, the wheel stops at either end of the
        // list.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setHeight(DensityUtils.dp2px(300));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The result comes back in cancelSucc, which reloads the order.
                orderPresenter.cancelOrder(orderId, item);
            }
        });
        picker.show();
    }

    @Override
    public void paySucc() {
        // Listeners on this tag can refresh their own data; the re-request then lets the status
        // and buttons reflect the payment.
        RxBus.getDefault().post("ORDER_PAY_SUCC", true);
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void recSucc() {
        RxBus.getDefault().post("REC_GOODS_SUCC", true);
        // No reload follows here; only the button bar is hidden, and the rest of the page stays as
        // first loaded.
        ll_btns.setVisibility(View.GONE);
    }

    @Override
    public void cancelSucc() {
        RxBus.getDefault().post("CANCEL_ORDER_SUCC", true);
        // After the reload, mode 1 hides the bar if the new status is 0 or 1.
        presenter.getOrderDetail(orderId);
    }
}
