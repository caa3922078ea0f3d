/*
 * Runs the network side of code login for a view that implements the nested View interface.
 * getCaptcha posts the mobile to User.getToken, and a reply with code 0 starts a one-second
 * Handler countdown from 60 that pushes every value to setCaptchaTime. fastLogin checks the
 * agreement flag, the mobile and the code, then posts User.mobileLogin. On success it stores the
 * user info, logs into IM and marks login done. Every outcome of fastLogin ends in logSucc.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valdemex.core.Utils.KeyBoardUtils;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.http.SysUtils;
import com.valdemex.jishiyu.jishi.R;

import java.util.HashMap;

import org.json.JSONObject;

public class GetTokenPresenter {
    private Handler handler = new Handler();
    /**
     * Each tick decrements first. Starting from 60, the immediate first run shows 59, and the last
     * shown value is 0.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (mBindView != null) mBindView.setCaptchaTime(seconds);
            handler.postDelayed(this, 1000);
            if (seconds <= 0) {
                // Removes the callback that postDelayed just queued, so the countdown stops after
                // reporting 0.
                handler.removeCallbacks(this);
            }
        }
    };

    private int seconds;
    /**
     * Set once in the constructor. fastLogin calls it without a null check.
     */
    private View mBindView;

    public GetTokenPresenter(View BindView) {
        mBindView = BindView;
    }

    public void getCaptcha(final String mobile) {

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(R.string.account_phone_blank);
        } else {
            getCaptchaImpl(mobile);
        }
    }

    private void getCaptchaImpl(final String mobile) {

        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getToken");
        map.put("mobile", mobile);
        map.put("checkExists", "0");

        new HttpsClient().post(map, new HttpResponseHandler() {

            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Any nonzero code shows the server message, and the button keeps its current
                // state.
                if (response.getInt("code") == 0) {
                    seconds = 60;
                    handler.post(runnable);
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * The token is the code typed by the user. Each rejection and each server outcome calls
     * logSucc, so the caller's dialog is always closed.
     */
    public void fastLogin(boolean ischeck, final Context context, final String mobile, final String token, double longitude, double latitude) {
        if (!ischeck) {
            ToastUtils.showMessage(R.string.please_read_and_agree);
            mBindView.logSucc();
        } else {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showMessage(R.string.account_phone_blank);
                mBindView.logSucc();
            } else if (TextUtils.isEmpty(token)) {
                ToastUtils.showMessage("请输入验证码");
                mBindView.logSucc();
            } else {
                TLog.e(latitude + "==" + longitude);
                HashMap<String, String> map = new HashMap<>();
                map.put("service", "User.mobileLogin");
                map.put("mobile", mobile);
                map.put("token", token);
                map.put("longitude", String.valueOf(longitude));
                map.put("latitude", String.valueOf(latitude));
                map.put("isMechanic", "1");

                new HttpsClient().post(map, new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                        if (response.getInt("code") == 0) {
                            // The cast requires an Activity as the context.
                            KeyBoardUtils.closeKeyboard((Activity) context);
                            // The info field is read twice: stored as a string, then parsed as an
                            // object for hxAccount.username. A missing key throws JSONException.
                            SysUtils.saveUserInfo(response.getString("info"));
                            SysUtils.loginIM(response.getJSONObject("info").getJSONObject("hxAccount").getString("username"), "111111");
                            SysUtils.loginSuccess();
                            mBindView.logSucc();
                        } else {
                            ToastUtils.showMessage(response.optString("message"));
                            mBindView.logSucc();
                        }
                    }

                    @Override
                    protected void onFailed(int statusCode, Exception e) {
                        mBindView.logSucc();
                    }
                });
            }
        }

    }


    /**
     * Implemented by CodeLoginFragment. setCaptchaTime receives every countdown value, and logSucc
     * marks the end of a login attempt, whether it succeeded or failed.
     */
    public interface View {
        void setCaptchaTime(int seconds);

        void logSucc();
    }
}
