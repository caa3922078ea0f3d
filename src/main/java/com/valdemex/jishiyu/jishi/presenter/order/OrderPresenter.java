/*
 * Loads the two order lists a mechanic sees and lets the mechanic accept an order, reporting each
 * result to one View. getNew pages through nearby open orders for the selected city, and getList
 * pages through the mechanic's own repairs by status. Both read an info object holding a total and
 * a list. The opt argument picks the callback: Constants.REFRESH goes to the ...Succ method with
 * the total, and any other value goes to ...LoadMore with the page only. recOrder accepts an order
 * and broadcasts the change over RxBus.
 */
package com.valdemex.jishiyu.jishi.presenter.order;

import android.util.Log;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.OrderBean;
import com.valdemex.jishiyu.jishi.bean.ReceiveBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OrderPresenter {
    private View view;

    public OrderPresenter(View view) {
        this.view = view;
    }

    public void getNew(double lat, double lng, int currIndex, final int opt) {
        TLog.e(lng + "===" + lat);
        // A zero latitude or longitude counts as no known position. In that case no request is
        // sent, and the view gets getNewSucc with total 0 and a null list, whatever opt is.
        if (lng == 0 || lat == 0) {
            view.getNewSucc(0, null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "OrderRepair.orderListNew");
        map.put("userId", SharedPref.getString("userId"));
        // The city id is read from system preferences under SELE_CITY_ID, not derived from the
        // coordinates.
        map.put("cityId", SharedPref.getSysString("SELE_CITY_ID"));
        map.put("lng", String.valueOf(lng));
        map.put("lat", String.valueOf(lat));
        // The caller owns the page counter; this presenter stores no paging state between calls.
        map.put("pageIndex", String.valueOf(currIndex));
        map.put("pageSize", String.valueOf(Constants.PAGE_SIZE));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // info arrives as a string holding a JSON object, so it is parsed again before
                    // total and list are read from it.
                    JSONObject info = new JSONObject(response.getString("info"));
                    int total = info.getInt("total");
                    List<ReceiveBean> list = GsonUtils.parseJsonArray(info.getString("list"), ReceiveBean.class);
                    if (opt == Constants.REFRESH) {
                        view.getNewSucc(total, list);
                    } else {
                        view.getNewLoadMore(list);
                    }
                } else {
                    // A non-zero code is reported like an empty page, with total 0 and a null list
                    // for a refresh or a null list for load-more, so views must accept null lists.
                    if (opt == Constants.REFRESH) {
                        view.getNewSucc(0, null);
                    } else {
                        view.getNewLoadMore(null);
                    }
                }
            }

            // A transport failure takes the same empty-result path as a non-zero code, with no
            // toast.
            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == Constants.REFRESH) {
                    view.getNewSucc(0, null);
                } else {
                    view.getNewLoadMore(null);
                }
            }
        });
    }

    public void getList(int currIndex, int repairStatus, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.repairList");
        map.put("userId", SharedPref.getString("userId"));
        map.put("pageIndex", String.valueOf(currIndex));
        map.put("pageSize", String.valueOf(Constants.PAGE_SIZE));
        // repairStatus is sent as decimal text, so 2 becomes "2".
        map.put("repairStatus", repairStatus + "");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    JSONObject info = new JSONObject(response.getString("info"));
                    int total = info.getInt("total");
                    List<OrderBean> list = GsonUtils.parseJsonArray(info.getString("list"), OrderBean.class);
                    if (opt == Constants.REFRESH) {
                        view.getListSucc(total, list);
                    } else {
                        view.getListLoadMore(list);
                    }
                } else {
                    // Errors and failures mirror getNew: a refresh gets total 0 and a null list,
                    // and a load-more gets a null list.
                    if (opt == Constants.REFRESH) {
                        view.getListSucc(0, null);
                    } else {
                        view.getListLoadMore(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == Constants.REFRESH) {
                    view.getListSucc(0, null);
                } else {
                    view.getListLoadMore(null);
                }
            }
        });
    }
    /**
     * pos is not sent to the server; it is only handed back so the view can locate the accepted
     * row.
     */
    public void recOrder(String orderId, final int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.receiveOrder");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                Log.i("aaaa",response.toString());
                // On success the view is updated first, then "REC_ORDER" with true is posted on
                // the default RxBus for other subscribers, and then a fixed toast is shown.
                if (response.getInt("code") == 0) {
                    view.recOrderSucc(pos);
                    RxBus.getDefault().post("REC_ORDER", true);
                    ToastUtils.showMessage("抢单成功");
                } else {
                    ToastUtils.showMessage(response.optString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // On failure the stack trace is printed and a fixed toast is shown, but the view
                // gets no callback, so the row keeps its state.
                e.printStackTrace();
                ToastUtils.showMessage("请求失败");
            }
        });
    }

    public interface View {
        void recOrderSucc(int pos);

        void getListSucc(int total, List<OrderBean> list);

        void getListLoadMore(List<OrderBean> list);

        void getNewSucc(int total, List<ReceiveBean> list);

        void getNewLoadMore(List<ReceiveBean> list);
    }
}
