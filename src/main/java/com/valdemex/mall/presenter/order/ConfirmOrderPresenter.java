/*
 * Runs order confirmation in two steps. submitCart sends the chosen goods grouped by shop and
 * returns the general delivery info plus a map of per-shop delivery options keyed by farmId.
 * submitOrder takes such a map back, expecting each shop's chosen delivery and note in it, creates
 * the orders with the same goods encoding, then starts payment by payType. Once the create request
 * is sent, each outcome ends in paySucc or payFail.
 */
package com.valdemex.mall.presenter.order;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.alipay.ALiPayUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.wxpay.WXRxBus;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.model.order.DeliveryBean;
import com.valdemex.mall.model.order.StoreDeliveryBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation: what the goods of each shop cost to deliver and which discounts apply, then
 * the orders made from them and paid (balance at once, Alipay or WeChat through their apps).
 */
public class ConfirmOrderPresenter {
    private View view;
    /**
     * Needed by the Alipay helper and the WeChat API; held for the presenter's lifetime.
     */
    private Context context;

    public ConfirmOrderPresenter(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public interface View {
        void getDeliverySucc(DeliveryBean deliveryBean, Map<String, StoreDeliveryBean> map);

        void paySucc();

        void payFail();
    }

    public void submitCart(List<CartFarmBean> list) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.submitCart");
        map.put("userId", SharedPref.getString("userId"));
        // stores null leaves delivery and note out, since none is chosen yet.
        map.put("goods", goods(list, null));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    Map<String, StoreDeliveryBean> stores = new HashMap<>();
                    JSONObject json = data.getJSONObject("stores");
                    // Each key of stores is a farmId; e.g. {"7":{...},"9":{...}} gives two map
                    // entries, "7" and "9", each parsed into a StoreDeliveryBean.
                    for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String farmId = it.next();
                        stores.put(farmId, GsonUtils.parseJson(json.getString(farmId), StoreDeliveryBean.class));
                    }
                    view.getDeliverySucc(GsonUtils.parseJson(data.getString("info"), DeliveryBean.class), stores);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // No callback on a transport failure of the delivery request.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * Makes the orders (one per shop, with its chosen delivery and note) and pays totalCost with
     * payType ("alipay", "wxpay", "balance"); otherParams carries the points choice.
     */
    public void submitOrder(String addressId, List<CartFarmBean> list, Map<String, StoreDeliveryBean> stores, double totalCost, final String payType, String otherParams) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.createOrder");
        map.put("userId", SharedPref.getString("userId"));
        map.put("addressId", addressId);
        // Each shop in list needs an entry in stores here, as goods reads delivery and note from
        // it per farmId.
        map.put("goods", goods(list, stores));
        // Sent as Java prints the double, e.g. 25.5 gives "25.5" and 30 gives "30.0".
        map.put("totalCost", totalCost + "");
        map.put("otherType", payType);
        map.put("otherParams", otherParams);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") != 0) {
                    ToastUtils.showMessage(data.getString("message"));
                    // A refused order counts as an unpaid one.
                    view.payFail();
                } else if (payType.equals("alipay")) {
                    // The signed order string from info.tradeNo.parmsstr goes to the Alipay
                    // helper; its first callback maps to paySucc and the other two to payFail.
                    new ALiPayUtils(data.getJSONObject("info").getJSONObject("tradeNo").getString("parmsstr"), "", context,
                            () -> view.paySucc(), () -> view.payFail(), () -> view.payFail()).submitSign();
                } else if (payType.equals("wxpay")) {
                    JSONObject tradeNo = data.getJSONObject("info").getJSONObject("tradeNo");
                    // The API is created without an app id and registered right after, before any
                    // request is sent.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                    api.registerApp("YOUR_WX_APP_ID");
                    // Every PayReq field is copied from the same-named key in tradeNo, e.g.
                    // prepayId from "prepayid" and packageValue from "package".
                    PayReq request = new PayReq();
                    request.appId = tradeNo.getString("appid");
                    request.partnerId = tradeNo.getString("partnerid");
                    request.prepayId = tradeNo.getString("prepayid");
                    request.packageValue = tradeNo.getString("package");
                    request.nonceStr = tradeNo.getString("noncestr");
                    request.timeStamp = tradeNo.getString("timestamp");
                    request.sign = tradeNo.getString("sign");
                    // Without WeChat the request cannot be sent: not paid.
                    if (!api.openWXApp() || !api.sendReq(request)) {
                        view.payFail();
                    } else {
                        // The payment result arrives through this object's callbacks: success maps
                        // to paySucc, fail and cancel both to payFail.
                        new WXRxBus() {
                            @Override
                            public void success() {
                                view.paySucc();
                            }

                            @Override
                            public void fail() {
                                view.payFail();
                            }

                            @Override
                            public void cancel() {
                                view.payFail();
                            }
                        };
                    }
                } else {
                    // Any other payType, such as "balance", is settled when the order is created,
                    // so code 0 already means paid.
                    view.paySucc();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // A transport failure is reported as an unpaid order.
                view.payFail();
            }
        });
    }

    /** The goods by shop as JSON: farmId, products (productId, specId, num) and, once chosen, delivery and userNote. */
    private static String goods(List<CartFarmBean> list, Map<String, StoreDeliveryBean> stores) {
        // One array entry per shop in list order, e.g. two shops with three and one cart lines
        // give an array of two shop objects, the first holding three product objects and the
        // second one; with stores given, each shop object also gets delivery and userNote.
        JSONArray farms = new JSONArray();
        try {
            for (CartFarmBean farm : list) {
                JSONArray products = new JSONArray();
                // org.json drops a key whose value is null, so a product with a null specId has no
                // specId key.
                for (CartProductBean p : farm.getProducts())
                    products.put(new JSONObject().put("productId", p.getProductId()).put("specId", p.getSpecId()).put("num", p.getProductAmount()));
                JSONObject o = new JSONObject().put("farmId", farm.getFarmId()).put("products", products);
                if (stores != null)
                    o.put("delivery", stores.get(farm.getFarmId()).getSeleDeliver()).put("userNote", stores.get(farm.getFarmId()).getUserNote());
                farms.put(o);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not handle JSONException.
            throw new IllegalStateException(e);
        }
        return farms.toString();
    }
}
