package com.valdemex.mall.presenter.cart;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.cart.CartFarmBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The stored user's cart. A line is a product with a spec (specId null or "": without spec).
 */
public class CartPresenter {
    private View view;

    public CartPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getCartListSucc(List<CartFarmBean> list);

        /** num: the line's amount after the add. */
        void addSucc(int position, int num);

        /** num: the line's amount after the change, 0 once deleted. */
        void changeSucc(int position, int num);
    }

    /**
     * The cart by shop; farmId "0" for all shops.
     */
    public void getCartList(String farmId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Cart.getList");
        map.put("farmId", farmId);
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getCartListSucc(GsonUtils.parseJsonArray(data.getString("list"), CartFarmBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /** Adds num to the line and shows the server's message. */
    public static void addToCart(String productId, String specId, int num) {
        post("Cart.add", productId, specId, num, null, 0);
    }

    /** Adds num to the line; addSucc. */
    public void add(int position, String productId, String specId, int num) {
        post("Cart.add", productId, specId, num, view, position);
    }

    /** Sets the line's amount to num; changeSucc. */
    public void change(int position, String productId, String specId, int num) {
        post("Cart.change", productId, specId, num, view, position);
    }

    /** Removes the line; changeSucc with 0. */
    public void delete(int position, String productId, String specId) {
        post("Cart.delete", productId, specId, 0, view, position);
    }

    /** Without a view, or on a refusal, the server's message is shown. */
    private static void post(final String service, String productId, String specId, int num, final View view, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", service);
        map.put("productId", productId);
        map.put("specId", specId);
        map.put("num", num + "");
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") != 0 || view == null) {
                    ToastUtils.showMessage(data.getString("message"));
                } else if (service.equals("Cart.add")) {
                    view.addSucc(position, data.getInt("amount"));
                } else {
                    view.changeSucc(position, data.getInt("amount"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
