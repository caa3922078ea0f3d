/*
 * Fetches the current user's favourite houses one page at a time. The inherited post sends the
 * request with page and opt and reports to the View, using the element class handed to super.
 */
package com.valdemex.house.presenter.myhoust;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.PagePresenter;
import com.valdemex.core.common.Constants;
import com.valdemex.house.bean.house.HouseListBean;

import java.util.HashMap;

public class MyHouseCollectPresenter extends PagePresenter<HouseListBean.ListBean> {

    public MyHouseCollectPresenter(View view) {
        super(view, HouseListBean.ListBean.class);
    }

    /** opt 0 (first page, refresh) goes to getListSucc, any other to getLoadMoreSucc. */
    public void getList(int page, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getCollectList");
        // The user id is read from SharedPref on every call, so each request uses whoever is
        // logged in at that moment.
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        post(map, page, opt);
    }

    public interface View extends PagePresenter.View<HouseListBean.ListBean> {
    }
}
