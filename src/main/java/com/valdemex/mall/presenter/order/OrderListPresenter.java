package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.order.OrderListBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's mall orders of one tab (type 1 to pay, 2 to ship, 3 to receive, 6 done), 10 a page.
 */
public class OrderListPresenter {
    private View view;

    public OrderListPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<OrderListBean> list);

        void getLoadMoreSucc(List<OrderListBean> list);
    }

    /** opt 0: the first page (getListSucc), 1: a further page (getLoadMoreSucc). */
    public void getOrderList(int type, int pageIndex, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.getList");
        map.put("userId", SharedPref.getString("userId"));
        map.put("type", type + "");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                List<OrderListBean> list = null;
                if (data.getInt("code") == 0) {
                    list = GsonUtils.parseJsonArray(data.getString("list"), OrderListBean.class);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
                if (opt == 0) view.getListSucc(data.optInt("total"), list);
                else view.getLoadMoreSucc(list);
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == 0) view.getListSucc(0, null);
                else view.getLoadMoreSucc(null);
            }
        });
    }
}
