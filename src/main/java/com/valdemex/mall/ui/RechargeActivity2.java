/*
 * Recharge screen: it loads the top-up packages, lets the user pick one and choose Alipay or
 * WeChat, then requests a payment order and starts that payment. Three groups of fields carry the
 * state between steps. The package fields (id, amount and bonus) are filled by the list load and
 * by taps on the grid. mPayType is set in initView and changed by the two method rows.
 * topupByThird reads all of these to build its request. A successful payment from either channel
 * closes the activity.
 */
package com.valdemex.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.alipay.ALiPayUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.wxpay.WXRxBus;
import com.valdemex.mall.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RechargeActivity2 extends BaseActivity {
    /**
     * These view fields are assigned by RechargeActivity2_ViewBinding, so they are non-null only
     * after ButterKnife.bind in initView.
     */
    @BindView(R.id.noScrollGridView)
    GridView mGridView;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.choose_alipay)
    View mChooseAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.choose_wechat)
    View mChooseWechat;
    @BindView(R.id.btnCmd)
    Button btnCmd;
    /**
     * Holds "alipay" or "wxpay". It is sent as otherType and decides which payment SDK is started.
     */
    private String mPayType;
    /**
     * A value of -1 means no package has been chosen. It stays -1 when the list fails to load or
     * comes back empty, and topupByThird refuses to send in that case.
     */
    private int mRechargeId = -1;
    /**
     * Copied as text from the chosen item and sent unchanged as topupAmount and topupVirtual.
     */
    private String mRechargeAmount = "";
    private String mRechargeVirtual = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RechargeActivity2.class));
    }

    @Override
    public int getResouceId() {
        return R.layout.activity_recharge2;
    }

    @Override
    public void initView() {
        // The second string is the label of the title's right-hand button, whose click
        // (tvTitleButton) opens the recharge instructions page.
        initTitle(R.string.recharge, R.string.recharge_instruction);

        // Binding must happen before the next lines touch mChooseAlipay; otherwise that field is
        // still null.
        ButterKnife.bind(this);
        // Alipay is the default, and its indicator is highlighted to match. The WeChat indicator
        // keeps its layout background until the user switches.
        mPayType = "alipay";
        mChooseAlipay.setBackgroundResource(R.drawable.choose);
    }

    @Override
    public void initData(Bundle save) {
        getList();
    }

    @Override
    public void initListener() {
    }

    /**
     * 获取充值列表
     */
    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getRechargeList");
        params.put("userId", SharedPref.getString("userId"));

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                int code = response.getInt("code");
                if (code == 0) {
                    // The package array is read from "list" as a JSON string and parsed by Gson
                    // into RechargeItem objects.
                    String info = response.getString("list");
                    final List<RechargeItem> items = GsonUtils.parseJsonArray(info, RechargeItem.class);
                    // The first package is preselected. For example, a list of three packages
                    // starts with item 0 highlighted and its id, amount and bonus ready to send.
                    if (items.size() > 0) {
                        mRechargeId = items.get(0).id;
                        mRechargeAmount = items.get(0).amount;
                        mRechargeVirtual = items.get(0).virtual;
                        items.get(0).isSelected = true;
                    }
                    // The adapter holds the same items list that the click listener below changes.
                    // Flipping isSelected and calling notifyDataSetChanged is therefore enough to
                    // move the highlight.
                    final RechargeItemAdapter adapter = new RechargeItemAdapter(RechargeActivity2.this, items, R.layout.list_item_recharge);
                    mGridView.setAdapter(adapter);
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // All flags are cleared before the tapped one is set, so exactly one
                            // cell is highlighted at a time.
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).isSelected = false;
                            }
                            items.get(position).isSelected = true;
                            mRechargeId = items.get(position).id;
                            mRechargeAmount = items.get(position).amount;
                            mRechargeVirtual = items.get(position).virtual;
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    // A non-zero code shows the same retry message as a network failure, and the
                    // grid stays empty.
                    ToastUtils.showMessage("提交失败，请重试！");
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {
                ToastUtils.showMessage("提交失败，请重试！");
            }
        });
    }


    /**
     * Click
     */
    @OnClick({R.id.tvTitleButton, R.id.ll_alipay, R.id.ll_wechat, R.id.btnCmd})
    public void onClick(View view) {
        // Dispatches every click bound in the binding class. The title button opens the
        // instructions, the two rows switch the payment method, and the confirm button starts the
        // top-up.
        int i = view.getId();
        if (i == R.id.tvTitleButton) {
            RechargeUrlActivity.launch(RechargeActivity2.this);
        } else if (i == R.id.ll_alipay) {
            // The method is only repainted when it actually changes, so tapping the row that is
            // already chosen does nothing.
            if (!"alipay".equals(mPayType)) {
                mPayType = "alipay";
                mChooseAlipay.setBackgroundResource(R.drawable.choose);
                mChooseWechat.setBackgroundResource(R.drawable.choose_no);
            }

        } else if (i == R.id.ll_wechat) {
            if (!"wxpay".equals(mPayType)) {
                mPayType = "wxpay";
                mChooseAlipay.setBackgroundResource(R.drawable.choose_no);
                mChooseWechat.setBackgroundResource(R.drawable.choose);
            }

        } else if (i == R.id.btnCmd) {
            // The keyboard is closed before the request goes out.
            closeKeyboard();
            topupByThird();
        }
    }

    private void topupByThird() {
        // The list load or a tap must have chosen a package first; otherwise only a prompt is
        // shown.
        if (mRechargeId < 0) {
            ToastUtils.showMessage("请选择充值金额!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Balance.topupByThird");
        params.put("userId", SharedPref.getString("userId"));
        params.put("rechargeId", String.valueOf(mRechargeId));
        params.put("topupAmount", mRechargeAmount);
        params.put("topupVirtual", mRechargeVirtual);
        params.put("otherType", mPayType);
        // The reply is handled by the method the request was sent with, whatever is chosen since.
        final String payType = mPayType;

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                int code = response.getInt("code");
                if (code == 0) {
                    // Any payType other than the two known ones does nothing after a code 0 reply.
                    if("alipay".equals(payType)){
                        JSONObject tradeNo = response.getJSONObject("info").getJSONObject("tradeNo");
                        // The Alipay flow matches the order payment: the signed string comes from
                        // info.tradeNo.parmsstr. On success the activity finishes, and the other
                        // two callbacks only toast.
                        ALiPayUtils aLiPayUtils = new ALiPayUtils(
                                tradeNo.getString("parmsstr"), "",
                                RechargeActivity2.this,
                                new ALiPayUtils.PaySucceed() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showMessage("支付成功");
                                        finish();
                                    }
                                },
                                new ALiPayUtils.PayAffirm() {
                                    @Override
                                    public void onAffirm() {
                                        ToastUtils.showMessage("支付失败");
                                    }
                                },
                                new ALiPayUtils.PayDefeated() {
                                    @Override
                                    public void onDefeated() {
                                        ToastUtils.showMessage("支付失败");

                                    }
                                }
                        );
                        aLiPayUtils.submitSign();
                    }else if("wxpay".equals(payType)) {
                        // The WeChat fields come from info.tradeNo, and the request is sent only
                        // when openWXApp returns true.
                        JSONObject tradeNo = response.getJSONObject("info").getJSONObject("tradeNo");
                        PayReq request = new PayReq();
                        IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity2.this, null);
                        api.registerApp("YOUR_WX_APP_ID");
                        if(api.openWXApp()){
                            request.appId = tradeNo.getString("appid");
                            request.partnerId = tradeNo.getString("partnerid");
                            request.prepayId= tradeNo.getString("prepayid");
                            request.packageValue =  tradeNo.getString("package");
                            request.nonceStr=  tradeNo.getString("noncestr");
                            request.timeStamp = tradeNo.getString("timestamp");
                            request.sign= tradeNo.getString("sign");

                            api.sendReq(request);
                        }
                        // Only success has an effect here: it closes the activity. Fail and cancel
                        // leave the screen open with nothing shown.
                        WXRxBus wxRxBus = new WXRxBus() {
                            @Override
                            public void success() {
                                finish();
                            }

                            @Override
                            public void fail() {

                            }

                            @Override
                            public void cancel() {

                            }
                        };
                    }



                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }
}
