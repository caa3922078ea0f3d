/*
 * Loads house listings page by page for a house type through the House.getList service and passes
 * the parsed list to its View. A code of 0 means success, with the houses under list. Any other
 * code shows the message as a toast. View is the presenter's own callback interface.
 */
package com.valdemex.house.presenter.house;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.house.bean.house.HouseIndexBean;
import com.valdemex.house.bean.house.HouseListBean;
import com.valdemex.house.bean.house.HouseParamBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HousePresenter {
    private View view;

    public HousePresenter(View view) {
        this.view = view;
    }

    /**
     * Page (from 1, 10 a page) of the houses of the given type.
     */
    public void getList(int page, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getList");
        map.put("pageIndex", String.valueOf(page));
        // The page size is fixed at 10. The caller keeps track of the page number, which starts at
        // 1.
        map.put("pageSize", String.valueOf(10));
        map.put("type", String.valueOf(type));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // list is parsed as a JSON array, one ListBean per house.
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), HouseListBean.ListBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public interface View {
        void getSucc(List<HouseListBean.ListBean> list);

        void getHouseIndex(HouseIndexBean houseIndexBean);

        void getHouseParam(HouseParamBean houseParamBean);
    }
}
