/*
 * Sends one delivery address to ReceiptAddress.add for the stored user and reports the outcome: a
 * code of 0 hands the returned addressId to the view, any other code shows the server's message.
 */
package com.valdemex.mall.presenter.address;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Saves a delivery address: addressId "0" adds one, else that address is changed.
 */
public class AddAddressPresenter {
    /**
     * Receives addSucc; nothing else is called on it.
     */
    private View view;

    public AddAddressPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void addSucc(String addressId);
    }

    public void addAddress(String addressId, String province, String city, String county, String areaId, String detailAddress, String name, String phone,
                           String sex, boolean isDefault, String addressType, String lng, String lat) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "ReceiptAddress.add");
        // The user id is read from SharedPref at call time, not passed in.
        map.put("userId", SharedPref.getString("userId"));
        map.put("addressId", addressId);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("areaId", areaId);
        map.put("detailAddress", detailAddress);
        map.put("consigneeName", name);
        map.put("contactNumber", phone);
        map.put("sex", sex);
        // The server gets a flag string: true becomes "1", false "0".
        map.put("isDefault", isDefault ? "1" : "0");
        map.put("addressType", addressType);
        map.put("lng", lng);
        map.put("lat", lat);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The id comes from the response, so after adding with "0" the view learns the
                    // new address's id.
                    view.addSucc(data.getString("addressId"));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // Transport failures end here with no message and no callback.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
