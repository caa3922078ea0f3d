/*
 * Wallet screen that refreshes both figures on every onResume. JifenPresenter loads the points,
 * answered in getIntelSucc, and a direct HttpsClient post with service "Balance.getBalance" and
 * the stored userId loads the cash balance. The four buttons only open the withdraw, withdrawal
 * history, fund record and points record screens.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.presenter.user.JifenPresenter;
import com.valdemex.jishiyu.jishi.ui.user.ChargeRecordActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * My wallet: cash balance and points, and the way to withdraw and to the records.
 */
public class WalletActivity extends BaseActivity implements JifenPresenter.View {
    private TextView balance_tv, integrate_tv;
    /**
     * Kept so onResume can ask for the points again each time the screen shows.
     */
    private JifenPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        initCustomTitle("我的钱包");
        balance_tv = findViewById(R.id.balance_tv);
        integrate_tv = findViewById(R.id.integrate_tv);
        presenter = new JifenPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tixian_btn).setOnClickListener(v -> TixianActivity.launch(this));
        findViewById(R.id.history_btn).setOnClickListener(v -> TixianHistoryActivity.launch(this));
        findViewById(R.id.fund_btn).setOnClickListener(v -> ChargeRecordActivity.launch(this));
        findViewById(R.id.integrate_btn).setOnClickListener(v -> IntegrateActivity.launch(this));
    }

    /** Reloads balance and points each time the wallet shows, e.g. after a withdrawal. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getJifen();
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Balance.getBalance");
        map.put("userId", SharedPref.getString("userId"));
        // The reply updates the balance only when its code is 0, reading info.cashBalance. Any
        // other code, or a failed request, leaves the last text shown.
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // For example, code 0 with cashBalance "12.50" shows "余额：¥12.50".
                if (data.getInt("code") == 0) {
                    balance_tv.setText("余额：¥" + data.getJSONObject("info").getString("cashBalance"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    @Override
    public void getIntelSucc(String integrateTotal, String integrateOld) {
        // For example, totals "100" and "20" show "积分：100（旧积分 20）".
        integrate_tv.setText("积分：" + integrateTotal + "（旧积分 " + integrateOld + "）");
    }
}
