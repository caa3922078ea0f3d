/*
 * Drives the password reset screen. getCaptcha forwards countdown ticks from a GetTokenPresenter
 * to the attached view, and reset validates phone, code and new password before posting
 * User.reset. On code 0 the view gets finishReset with the phone and the new password as typed,
 * not its hash. Replies that arrive after detachView are dropped.
 */
package com.valdemex.jishiyu.jishi.presenter.login;

import android.text.TextUtils;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.ResetPasswordContract;
import com.valdemex.jishiyu.jishi.ui.login.GetTokenPresenter;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPasswordPresenterImpl implements ResetPasswordContract.Presenter {
    private ResetPasswordContract.View resetView;
    // Sends the SMS code and counts down as on the login screen.
    private final GetTokenPresenter tokenPresenter = new GetTokenPresenter(new GetTokenPresenter.View() {
        @Override
        public void setCaptchaTime(int seconds) {
            if (resetView != null) resetView.setCaptchaTime(seconds);
        }

        @Override
        public void logSucc() {
        }
    });

    @Override
    public void attachView(ResetPasswordContract.View view) {
        resetView = view;
    }

    @Override
    public void detachView() {
        resetView = null;
    }

    @Override
    public void getCaptcha(String phone) {
        tokenPresenter.getCaptcha(phone);
    }

    @Override
    public void reset(final String phone, String auth, final String newPwd) {
        // The first empty field stops the chain, so each attempt shows at most one toast. Unlike
        // register, there is no agreement check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage(R.string.account_phone_blank);
        } else if (TextUtils.isEmpty(auth)) {
            ToastUtils.showMessage(R.string.captcha_blank);
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showMessage(R.string.password_blank);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("service", "User.reset");
            map.put("mobile", phone);
            map.put("token", auth);
            // The server receives the MD5 hash; the plain newPwd is kept only for the success
            // callback.
            map.put("passwd", EncryptUtils.md5(newPwd));
            new HttpsClient().post(map, new HttpResponseHandler() {
                @Override
                protected void onSuccess(int code, JSONObject response) throws Exception {
                    if (response.getInt("code") == 0) {
                        if (resetView != null) resetView.finishReset(phone, newPwd);
                    } else {
                        ToastUtils.showMessage(response.optString("message"));
                    }
                }

                // A transport failure leaves the view untouched and shows no message.
                @Override
                protected void onFailed(int code, Exception e) {
                }
            });
        }
    }
}
