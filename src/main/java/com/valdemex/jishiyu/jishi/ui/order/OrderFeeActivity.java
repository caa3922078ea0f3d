/*
 * Shows the fee breakdown of an order. launch packs the fee list, the two amounts and the payment
 * type into an Intent, and initView reads them back into fields and fills the header texts.
 * initData then hands the fee list to a FeeAdapter shown as a vertical list. The values travel
 * only through the Intent, so the screen shows exactly what the caller passed.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;
import com.valdemex.jishiyu.jishi.ui.adapter.FeeAdapter;

import java.util.ArrayList;

public class OrderFeeActivity extends BaseActivity {

    /**
     * Extra keys shared by launch and initView; the amount uses the literal key order_mount in
     * both places instead of a constant.
     */
    private static final String FEE_LIST = "FEE_LIST";
    private static final String TOTAL = "TOTAL";
    private static final String PAY_TYPE = "PAY_TYPE";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.total_fee)
    TextView total_fee;
    @BindView(R.id.order_mount)
    TextView order_mount;
    @BindView(R.id.type)
    TextView typel;

    private ArrayList<CompleteFee> list;
    private String total,payType,mount;
    private FeeAdapter adapter;

    /**
     * CompleteFee items must be Parcelable to go into the list extra. total and mount are strings
     * shown as given after a ¥ sign, so the caller decides their number format.
     */
    public static void launch(Context context, ArrayList<CompleteFee> list, String total, String mount, String pay_type) {
        Intent intent = new Intent(context, OrderFeeActivity.class);
        intent.putParcelableArrayListExtra(FEE_LIST, list);
        intent.putExtra(TOTAL, total);
        intent.putExtra("order_mount", mount);
        intent.putExtra(PAY_TYPE, pay_type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("维修/装修费用明细");
        list = getIntent().getParcelableArrayListExtra(FEE_LIST);
        total = getIntent().getStringExtra(TOTAL);
        mount = getIntent().getStringExtra("order_mount");
        payType = getIntent().getStringExtra(PAY_TYPE);
        // String concatenation turns a missing extra into the text ¥null.
        order_mount.setText("¥" + mount);
        total_fee.setText("¥" + total);
        typel.setText(payType);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // list is passed to the adapter as read, and it is null if the Intent lacked FEE_LIST.
        adapter = new FeeAdapter(OrderFeeActivity.this, R.layout.item_fee, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(OrderFeeActivity.this));
        rv.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_fee_detail;
    }

    @Override
    protected void initListener() {
    }

}
