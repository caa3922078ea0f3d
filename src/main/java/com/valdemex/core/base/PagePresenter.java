package com.valdemex.core.base;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A presenter of a list served ten a page: opt 0 answers getListSucc, else getLoadMoreSucc; a failure
 * answers a null list.
 */
public class PagePresenter<T> {
    public interface View<T> {
        void getListSucc(int total, List<T> list);

        void getLoadMoreSucc(List<T> list);
    }

    private final View<T> view;
    private final Class<T> type;

    protected PagePresenter(View<T> view, Class<T> type) {
        this.view = view;
        this.type = type;
    }

    /** Posts the service in map for page index; the reply's list and total stand in data or in data.list. */
    protected void post(HashMap<String, String> map, int index, final int opt) {
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    JSONObject page = data.opt("list") instanceof JSONObject ? data.getJSONObject("list") : data;
                    answer(opt, page.optInt("total"), GsonUtils.parseJsonArray(page.getString("list"), type));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    answer(opt, 0, null);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                answer(opt, 0, null);
            }
        });
    }

    private void answer(int opt, int total, List<T> list) {
        if (opt == Constants.REFRESH) {
            view.getListSucc(total, list);
        } else {
            view.getLoadMoreSucc(list);
        }
    }
}
