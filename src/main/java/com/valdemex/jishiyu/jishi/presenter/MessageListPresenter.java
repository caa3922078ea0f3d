/*
 * Fetches one page of news items and routes the result by opt. REFRESH calls getSucc with the
 * total, and any other opt value calls getLoadMore. An error code or a network failure still
 * produces exactly one callback of the same kind, carrying total 0 and a null list, so views must
 * handle null.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.MessageItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MessageListPresenter {

    private View view;

    public MessageListPresenter(View view) {
        this.view = view;
    }

    /**
     * currIndex is sent as the page number. The page size comes from Constants.PAGE_SIZE, not from
     * the caller.
     */
    public void getData(int currIndex, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getNewsList");
        map.put("pageIndex", String.valueOf(currIndex));
        map.put("pageSize", String.valueOf(Constants.PAGE_SIZE));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The list field is itself a JSON object string that holds total and an inner
                    // list string, so it is parsed twice.
                    JSONObject list = new JSONObject(data.getString("list"));
                    int total = list.getInt("total");
                    List<MessageItem> messageItems = GsonUtils.parseJsonArray(list.getString("list"), MessageItem.class);
                    // Only refresh results carry total, so the view can work out the page count.
                    // Load-more results just append items.
                    if (opt == Constants.REFRESH) {
                        view.getSucc(total, messageItems);
                    } else {
                        view.getLoadMore(messageItems);
                    }
                } else {
                    // The server message is toasted, and the view still gets an empty callback.
                    ToastUtils.showMessage(data.getString("message"));
                    if (opt == Constants.REFRESH) {
                        view.getSucc(0, null);
                    } else {
                        view.getLoadMore(null);
                    }
                }
            }

            // Mirrors the error-code branch but shows no toast.
            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == Constants.REFRESH) {
                    view.getSucc(0, null);
                } else {
                    view.getLoadMore(null);
                }
            }
        });
    }

    public interface View {
        void getSucc(int total, List<MessageItem> list);

        void getLoadMore(List<MessageItem> items);
    }

}
