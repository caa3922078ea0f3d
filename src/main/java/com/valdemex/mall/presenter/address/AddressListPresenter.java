/*
 * Lists, deletes and sets as default the stored user's delivery addresses; all three calls share
 * one post routine that tells the requests apart in the response handler by the addressId and
 * service name it captured.
 */
package com.valdemex.mall.presenter.address;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.address.Addressbean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's delivery addresses: list, delete, make one the default.
 */
public class AddressListPresenter {
    private View view;

    public AddressListPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(List<Addressbean> list);

        void deleteSucc();

        void setSucc(String addressId);
    }

    public void getAddressList() {
        // A null addressId marks this as the list request in post.
        post("ReceiptAddress.getList", null);
    }

    public void delete(String addressId) {
        post("ReceiptAddress.delete", addressId);
    }

    public void setDefault(String addressId) {
        post("ReceiptAddress.setDefault", addressId);
    }

    /**
     * delete and setDefault need a non-null addressId, since a null one is taken as the list
     * request and routed to getSucc.
     */
    private void post(final String service, final String addressId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", service);
        map.put("userId", SharedPref.getString("userId"));
        map.put("addressId", addressId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") != 0) {
                    ToastUtils.showMessage(data.getString("message"));
                } else if (addressId == null) {
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), Addressbean.class));
                } else if (service.endsWith("delete")) {
                    view.deleteSucc();
                } else {
                    view.setSucc(addressId);
                }
            }

            // A transport failure gives no message and no callback.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
