/*
 * Sends the order actions of the order screens (pay, confirm receipt, cancel) to the server, and
 * reports each success back through the View callbacks. Each request is a form map holding a
 * "service" name, the userId stored in SharedPref and the orderId, posted with a new HttpsClient.
 * A reply code of 0 counts as accepted. Any other code shows the server's "message" text as a
 * toast. For payment, an accepted reply is only the first step when the channel is Alipay or
 * WeChat: the presenter then starts that payment SDK and calls paySucc only from the SDK's success
 * callback.
 */
package com.valdemex.mall.presenter.order;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.alipay.ALiPayUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.wxpay.WXRxBus;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderPresenter {

    /**
     * Callbacks the presenter fires once an action has gone through. Failures never reach the
     * view; they are shown as toasts or dropped.
     */
    public interface View {
        void  paySucc();

        void  recSucc();

        void cancelSucc();

    }
    private View view;

    /**
     * Used only as the context handed to the Alipay helper and the WeChat API factory when a
     * payment is started.
     */
    private Context context;

    public OrderPresenter(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * otherType picks the payment branch and must not be null, since equals and the switch are
     * called on it. The recognised values are "alipay", "wxpay" and "balance".
     */
    public void payForOrder(String orderId, final String otherType, String otherFee) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Order.payForOrder");
        params.put("userId", SharedPref.getString("userId"));
        params.put("orderId", orderId);
        // Paying from balance always sends otherFee "0", whatever was passed. For other types the
        // value is sent as text; a null otherFee becomes the string "null".
        if(otherType.equals("balance")){
            params.put("otherFee", "0");
        }else {
            params.put("otherFee", ""+otherFee);
        }
        params.put("otherType", otherType);
        new HttpsClient().post(params, new HttpResponseHandler() {

            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only code 0 goes on to payment. For example, a reply {"code":1,"message":"..."}
                // skips the switch and only shows that message.
                int code = response.getInt("code");
                if (code == 0) {
                    switch (otherType) {
                        case "alipay":
                            //支付宝
                            JSONObject tradeNo = response.getJSONObject("info").getJSONObject("tradeNo");
                            // For Alipay, the signed order string is read from
                            // info.tradeNo.parmsstr and handed to ALiPayUtils. submitSign below
                            // starts the payment.
                            ALiPayUtils aLiPayUtils = new ALiPayUtils(
                                    tradeNo.getString("parmsstr"), "",
                                    context,
                                    new ALiPayUtils.PaySucceed() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showMessage("支付成功");
                                              view.paySucc();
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
                            break;
                        case "wxpay":
                            //微信
                            JSONObject tradeNo1 = response.getJSONObject("info").getJSONObject("tradeNo");
                            // For WeChat, the PayReq fields are copied one by one from
                            // info.tradeNo. A missing key throws JSONException from getString
                            // before anything is sent.
                            PayReq request = new PayReq();
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            api.registerApp("YOUR_WX_APP_ID");
                            // The request is filled and sent only when openWXApp returns true. If
                            // it returns false, nothing is sent, and the tradeNo fields are never
                            // read.
                            if(api.openWXApp()){
                                request.appId = tradeNo1.getString("appid");
                                request.partnerId = tradeNo1.getString("partnerid");
                                request.prepayId= tradeNo1.getString("prepayid");
                                request.packageValue =  tradeNo1.getString("package");
                                request.nonceStr=  tradeNo1.getString("noncestr");
                                request.timeStamp = tradeNo1.getString("timestamp");
                                request.sign= tradeNo1.getString("sign");
                                api.sendReq(request);
                            }
                            // The WXRxBus subclass forwards only success to paySucc. Fail and
                            // cancel are left empty, so the view hears nothing in those cases.
                            WXRxBus wxRxBus = new WXRxBus() {
                                @Override
                                public void success() {
                                      view.paySucc();
                                }

                                @Override
                                public void fail() {
                                }

                                @Override
                                public void cancel() {
                                }
                            };
                            break;
                        // Balance payment is settled by the server itself, so a code 0 reply is
                        // the whole payment and the view is told at once.
                        case "balance":
                            //余额直接支付成功
                              view.paySucc();
                            break;
                        // Any other otherType is accepted by the server but does nothing here, and
                        // no view callback fires.
                        default:
                            break;
                    }
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }

    /**
     * Confirms that the goods for orderId were received, using service Order.receiveOrder. It
     * calls recSucc on code 0 and otherwise toasts the server message. A network failure is
     * ignored.
     */
    public void sureRecGoods(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Order.receiveOrder");
        params.put("userId", SharedPref.getString("userId"));
        params.put("orderId", orderId);

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                int code = response.getInt("code");
                if (code == 0) {
                    view.recSucc();
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }


    /**
     * Cancels an order for the reason picked, with the same reply handling as sureRecGoods.
     */
    public void cancelOrder(String orderId, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Order.cancelOrder");
        params.put("userId", SharedPref.getString("userId"));
        params.put("orderId", orderId);
        params.put("reason", reason);
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                int code = response.getInt("code");
                if (code == 0) {
                    view.cancelSucc();
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }
}
