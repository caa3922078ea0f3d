/*
 * Adds to the order-detail presenter the submission of one review: score, text, chosen tag ids and
 * photos go to Order.comment in a request carrying the images, and the view hears commentSucc or
 * commentFail.
 */
package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Reviews one bought item: the order's review tags (from its detail), then the review with photos.
 */
public class CommentProductPresenter extends OrderDetailPresenter {
    /**
     * Kept as this class's View type so commentSucc and commentFail need no cast; the superclass
     * gets the same object.
     */
    private View view;

    public CommentProductPresenter(View view) {
        super(view);
        this.view = view;
    }

    public interface View extends OrderDetailPresenter.View {
        void commentSucc();

        void commentFail();
    }

    /** score: 0.5 to 5; markId: the chosen tags' ids joined by ",". */
    public void commentImg(String orderId, String orderDetailId, double score, String contents, List<String> pics, String markId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.comment");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        map.put("orderDetailId", orderDetailId);
        // The double goes as Java prints it, e.g. 4.5 becomes "4.5" and 5 becomes "5.0".
        map.put("point", score + "");
        map.put("contents", contents);
        map.put("markId", markId);
        new HttpsClient().postWithImg(map, pics, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.commentSucc();
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    // Fires after the message, so refusals and transport failures both end in
                    // commentFail.
                    view.commentFail();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                view.commentFail();
            }
        });
    }
}
