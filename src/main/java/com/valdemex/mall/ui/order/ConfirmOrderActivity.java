/*
 * Shows the order-confirmation screen for the cart items passed in the launch intent. The
 * presenter is given that list in initView and answers through getDeliverySucc with the default
 * address, the points offset, the member level and a per-store delivery map; these fill the views
 * and the adapter. setNum and setTotal update the item count and the payable total; the points
 * switch also moves that total. Submit requires an address, then opens the pay-type dialog, whose
 * chosen type sends the order through the presenter. paySucc and payFail close this screen and
 * open the result screen.
 */
package com.valdemex.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.Utils.Arith;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.address.Addressbean;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.order.DeliveryBean;
import com.valdemex.mall.model.order.StoreDeliveryBean;
import com.valdemex.mall.presenter.order.ConfirmOrderPresenter;
import com.valdemex.mall.ui.adapter.order.ConfirmOrderAdapter;
import com.valdemex.mall.ui.address.AddAddressActivity;
import com.valdemex.mall.ui.address.AddressListActivity;
import com.valdemex.mall.view.pay.PayTypeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderPresenter.View, ConfirmOrderAdapter.ReCal {

    /**
     * Used for both the add-address and address-list screens, so onActivityResult handles a result
     * from either one the same way.
     */
    public static final int REQUEST_FOR_ADDRESS = 1;
    /**
     * Intent extra key written by launch and read back in initView.
     */
    private static final String PRO_LIST = "PRO_LIST";
    @BindView(R2.id.product_num)
    TextView product_num;
    @BindView(R2.id.total_cost)
    TextView total_cost;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.jifen_des_tv)
    TextView jifen_des_tv;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.phone)
    TextView phone;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.rl_jifen)
    RelativeLayout rl_jifen;
    @BindView(R2.id.jifen_tv)
    TextView jifen_tv;
    @BindView(R2.id.jifen_left)
    TextView jifen_left;
    @BindView(R2.id.jifen_switch)
    Switch jifen_switch;
    @BindView(R2.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R2.id.vip_discount)
    TextView vip_discount;

    @BindView(R2.id.rl_balance)
    RelativeLayout rl_balance;
    @BindView(R2.id.balance_tv)
    TextView balance_tv;
    @BindView(R2.id.banlance_left)
    TextView banlance_left;
    @BindView(R2.id.banlance_switch)
    Switch banlance_switch;
    @BindView(R2.id.ll_address)
    LinearLayout ll_address;
    @BindView(R2.id.ll_add_address)
    LinearLayout ll_add_address;



    /**
     * Last value given to setTotal; the points switch adjusts it, the pay dialog displays it and
     * submitOrder sends it.
     */
    private double totalCost;
    /**
     * Per-store delivery data from getDeliverySucc, passed on to both the adapter and submitOrder.
     */
    private Map<String, StoreDeliveryBean> map;
    private ConfirmOrderAdapter adapter;
    private ConfirmOrderPresenter presenter;
    private List<CartFarmBean> list;
    private String payType;
    /**
     * Mirrors the points switch and decides whether the order carries the points-use flag.
     */
    private boolean isInteg;
    /**
     * Set from the default address or from the address screen's result; submit refuses to proceed
     * while it is null.
     */
    private Addressbean addressbean;
    private PayTypeDialog payTypeDialog;


    public static void launch(Context context, ArrayList<CartFarmBean> list) {
        context.startActivity(new Intent(context, ConfirmOrderActivity.class).putParcelableArrayListExtra(PRO_LIST, list));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Binding must happen before any bound view is touched.
        ButterKnife.bind(this);
        initCustomTitle("确认账单");
        list = getIntent().getParcelableArrayListExtra(PRO_LIST);
        presenter = new ConfirmOrderPresenter(this, this);
        // Starts the request whose reply arrives in getDeliverySucc.
        presenter.submitCart(list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ConfirmOrderAdapter(this, this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        payTypeDialog = new PayTypeDialog(this, new PayTypeDialog.CallBack() {
            @Override
            public void finish(String type) {
                // With the points switch on, the extra argument is the JSON {"costIntegraluse":1};
                // otherwise it is null.
                if (isInteg){
                    //有关积分抵扣
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("costIntegraluse",1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // addressbean is non-null here because onClick only shows the dialog after
                    // checking it.
                    presenter.submitOrder(addressbean.getAddressId(), list,  map,totalCost, type, jsonObject.toString());

                }else {
                    presenter.submitOrder(addressbean.getAddressId(), list,  map,totalCost, type, null);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R2.id.ll_add_address,R2.id.ll_address,R2.id.submit})
    void onClick(View view) {
        int id = view.getId();
        //新增地址
        if (id == R.id.ll_add_address) {
            AddAddressActivity.launch(this,"0",REQUEST_FOR_ADDRESS,0);
        } else if (id == R.id.ll_address) {
            AddressListActivity.launch(this,REQUEST_FOR_ADDRESS,1);
        } else if (id == R.id.submit) {
            // Both an address object and non-empty address text are needed before payment can
            // start.
            if (addressbean == null || address.getText().toString().isEmpty()){
                ToastUtils.showMessage("请选择地址");
            }else {
                // The total goes to the dialog as text, so 95.5 is shown as "95.5".
                payTypeDialog.show(totalCost + "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the current address unchanged.
        if (requestCode == REQUEST_FOR_ADDRESS && resultCode == RESULT_OK) {
            ll_add_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            addressbean = data.getParcelableExtra("address");
            name.setText(addressbean.getConsigneeName());
            phone.setText(addressbean.getContactNumber());
            // Joins province, city, county and detail with no separators, while the default
            // address uses getAddress as a single string.
            address.setText(addressbean.getProvince()+ addressbean.getCity()+ addressbean.getCounty()+ addressbean.getDetailAddress());
        }
    }

    @Override
    public void getDeliverySucc(final DeliveryBean deliveryBean, Map<String, StoreDeliveryBean> map) {
        this.map = map;
        if (deliveryBean.getDefaultAddress() == null){
            //显示新增地址
            ll_add_address.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        }else {
            ll_add_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            addressbean = deliveryBean.getDefaultAddress();
            name.setText(addressbean.getConsigneeName());
            phone.setText(addressbean.getContactNumber());
            address.setText(addressbean.getAddress());
        }
        // The points row appears only when the amount is non-empty and not zero, so "0" hides it
        // and "5" shows "积分可抵扣：5".
        if (!deliveryBean.getCostIntegral().isEmpty() && Double.parseDouble(deliveryBean.getCostIntegral()) != 0){
            rl_jifen.setVisibility(View.VISIBLE);
            jifen_des_tv.setText(deliveryBean.getCostIntegralTxt());
            jifen_left.setText("积分可抵扣：" + deliveryBean.getCostIntegral());

        }else {
            rl_jifen.setVisibility(View.GONE);
        }
        if (deliveryBean.getUserLever() == null){
            rl_vip.setVisibility(View.GONE);
        }else {
            rl_vip.setVisibility(View.VISIBLE);
            // The discount is shown divided by 10, so "95" reads as 享受9.5折.
            vip_discount.setText("享受" + Float.parseFloat(deliveryBean.getUserLever().getDiscount())/10 +  "折");
        }
        // Turning the switch on subtracts the points amount from the current total and turning it
        // off adds it back, so 100 becomes 95 and then 100 again with 5 points.
        jifen_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isInteg = isChecked;
                //积分抵扣
                if (isChecked) {
                    setTotal(Arith.sub(totalCost, Double.parseDouble(deliveryBean.getCostIntegral())));
                } else {
                    setTotal(Arith.add(totalCost, Double.parseDouble(deliveryBean.getCostIntegral())));
                }
            }
        });
        if (deliveryBean.getUserLever() != null){
            // The same discount divided by 100 becomes a price factor for the adapter, so "95"
            // gives 0.95.
            adapter.setDatas(list, map, Double.parseDouble(deliveryBean.getUserLever().getDiscount())/100);
        }else {
            // With no member level, a factor of 1.0 leaves prices unchanged.
            adapter.setDatas(list, map, 1.0);
        }

    }

    @Override
    public void paySucc() {
        // Success and failure both close this screen and open the same result screen; failure
        // passes 1 to it.
        finish();
        MallPaySuccessActivity.launch(this);
    }
    @Override
    public void payFail() {
        finish();
        MallPaySuccessActivity.launch(this, 1);
    }
    @Override
    public void setNum(int num) {
        product_num.setText("共" + num + "件商品，应付");
    }

    @Override
    public void setTotal(double total) {
        // Stores the value that both the points switch and submitOrder later use, then shows it
        // with a ¥ prefix.
        totalCost = total;
        total_cost.setText("¥" + total);
    }
}
