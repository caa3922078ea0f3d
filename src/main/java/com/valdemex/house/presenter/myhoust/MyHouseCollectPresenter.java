package com.valdemex.house.presenter.myhoust;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.house.bean.house.HouseListBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyHouseCollectPresenter {
    private View view;

    public MyHouseCollectPresenter(View view) {
        this.view = view;
    }

    /**
     * opt 0 (first page, refresh) goes to getListSucc, any other to getLoadMoreSucc; a failure
     * passes a null list so the screen stops its spinner.
     */
    public void getList(int page, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getCollectList");
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    List<HouseListBean.ListBean> list = GsonUtils.parseJsonArray(data.getString("list"), HouseListBean.ListBean.class);
                    if (opt == 0) {
                        view.getListSucc(data.getInt("total"), list);
                    } else {
                        view.getLoadMoreSucc(list);
                    }
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    onFailed(statusCode, null);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == 0) {
                    view.getListSucc(0, null);
                } else {
                    view.getLoadMoreSucc(null);
                }
            }
        });
    }

    public interface View {
        void getListSucc(int total, List<HouseListBean.ListBean> listBeanList);

        void getLoadMoreSucc(List<HouseListBean.ListBean> listBeanList);
    }
}
