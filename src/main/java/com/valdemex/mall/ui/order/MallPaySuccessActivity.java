/*
 * Shows the outcome of a payment. A type extra of 0, or none at all, gives the success screen with
 * a button to the order list; any other value gives the failure screen. initView picks the title,
 * image, texts and order-button visibility from type. initListener wires both buttons, and each of
 * them finishes this screen.
 */
package com.valdemex.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;

public class MallPaySuccessActivity extends BaseActivity {

    @BindView(R2.id.back_to_main)
    Button back_to_main;
    @BindView(R2.id.see_order)
    Button see_order;
    @BindView(R2.id.iv)
    ImageView iv;
    @BindView(R2.id.tv)
    TextView tv;
    private int type; //0成功  其他失败
    private static final String TYPE = "TYPE";

    /**
     * Sends no extra, so initView reads the default 0 and shows success.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MallPaySuccessActivity.class));
    }

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, MallPaySuccessActivity.class).putExtra(TYPE, type));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mall_pay_succ;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            initCustomTitle("支付成功");
            iv.setImageResource(R.drawable.mall_pay_succ);
            see_order.setVisibility(View.VISIBLE);
            back_to_main.setText("完成");
            tv.setText("恭喜你，支付成功！");
        } else {
            initCustomTitle("支付失败");
            iv.setImageResource(R.drawable.mall_pay_fail);
            // On failure the order-list button is hidden, leaving only the button that closes the
            // screen.
            see_order.setVisibility(View.GONE);
            back_to_main.setText("返回");
            tv.setText("抱歉，支付失败");
        }
    }

    @Override
    protected void initListener() {
        back_to_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        see_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order list is started before finish, so it is on top when this screen
                // closes.
                OrderListActivity.launch(MallPaySuccessActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
