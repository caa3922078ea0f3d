package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.PagePresenter;
import com.valdemex.mall.model.order.OrderListBean;

import java.util.HashMap;

/**
 * The user's mall orders of one tab (type 1 to pay, 2 to ship, 3 to receive, 6 done), 10 a page.
 */
public class OrderListPresenter extends PagePresenter<OrderListBean> {

    public OrderListPresenter(View view) {
        super(view, OrderListBean.class);
    }

    public interface View extends PagePresenter.View<OrderListBean> {
    }

    /** opt 0: the first page (getListSucc), 1: a further page (getLoadMoreSucc). */
    public void getOrderList(int type, int pageIndex, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.getList");
        map.put("userId", SharedPref.getString("userId"));
        map.put("type", type + "");
        post(map, pageIndex, opt);
    }
}
