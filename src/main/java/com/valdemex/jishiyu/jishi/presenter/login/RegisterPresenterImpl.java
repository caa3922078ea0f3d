/*
 * Drives the registration screen. getCaptcha hands off to a GetTokenPresenter whose countdown
 * ticks are forwarded to the attached view, and register checks the inputs before posting
 * User.register. The view is held only between attachView and detachView. Every callback checks it
 * for null, so replies that arrive after detach are dropped instead of crashing.
 */
package com.valdemex.jishiyu.jishi.presenter.login;

import android.text.TextUtils;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.RegisterContract;
import com.valdemex.jishiyu.jishi.ui.login.GetTokenPresenter;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterPresenterImpl implements RegisterContract.Presenter {
    private RegisterContract.View registerView;
    // Sends the SMS code and counts down as on the login screen.
    private final GetTokenPresenter tokenPresenter = new GetTokenPresenter(new GetTokenPresenter.View() {
        @Override
        public void setCaptchaTime(int seconds) {
            if (registerView != null) registerView.setCaptchaTime(seconds);
        }

        @Override
        public void logSucc() {
        }
    });

    @Override
    public void attachView(RegisterContract.View view) {
        registerView = view;
    }

    @Override
    public void detachView() {
        registerView = null;
    }

    @Override
    public void getCaptcha(String mobile) {
        tokenPresenter.getCaptcha(mobile);
    }

    @Override
    public void register(String mobile, String auth, String pwd, boolean agreed) {
        // Checks run in this order and stop at the first failure, so only one toast shows. For
        // example, unagreed terms with an empty phone show only the agreement message.
        if (!agreed) {
            ToastUtils.showMessage(R.string.please_read_and_agree);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(R.string.account_phone_blank);
        } else if (TextUtils.isEmpty(auth)) {
            ToastUtils.showMessage(R.string.captcha_blank);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMessage(R.string.password_blank);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("service", "User.register");
            map.put("mobile", mobile);
            map.put("token", auth);
            // Only the MD5 hash of the password is sent, never the plain text.
            map.put("passwd", EncryptUtils.md5(pwd));
            new HttpsClient().post(map, new HttpResponseHandler() {
                @Override
                protected void onSuccess(int code, JSONObject response) throws Exception {
                    if (response.getInt("code") == 0) {
                        if (registerView != null) registerView.success();
                    } else {
                        // optString returns an empty string when message is missing, so a reply
                        // without one cannot throw here.
                        ToastUtils.showMessage(response.optString("message"));
                    }
                }

                @Override
                protected void onFailed(int code, Exception e) {
                }
            });
        }
    }
}
