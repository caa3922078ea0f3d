/*
 * Drives the screen that binds a third-party login to a phone account. It checks the input, asks
 * the server for an SMS captcha, runs a resend countdown and posts the bind request. The caller
 * attaches and detaches the view, and every network callback checks it for null, so responses that
 * arrive after detachView do not reach it. A successful captcha request starts the countdown on
 * the shared Handler. A successful bind stores the returned user info and logs into IM before the
 * view is told.
 */
package com.valdemex.jishiyu.jishi.presenter.login;

import android.os.Handler;
import android.text.TextUtils;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.http.SysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.BindContract;

import java.util.HashMap;

import org.json.JSONObject;

public class BindPresenterImpl implements BindContract.Presenter {

    private BindContract.View mBindView;
    private int genderCode = 0;
    private String iconUrl;
    private String nickName = null;

    /**
     * Remaining countdown seconds. A successful captcha request sets it to 60 and each runnable
     * tick lowers it by one, so the view sees 59, 58 and so on down to 0.
     */
    private int seconds;
    private Handler handler = new Handler();
    // Counts the captcha resend timer down once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (mBindView != null) {
                mBindView.setCaptchaTime(seconds);
            }

            // The next tick is queued before the stop check. At zero, removeCallbacks below
            // cancels that queued tick, and the view has already received 0 as its last value.
            handler.postDelayed(this, 1000);

            if (seconds <= 0) {
                handler.removeCallbacks(runnable);
            }
        }
    };


    @Override
    public void attachView(BindContract.View view) {
        this.mBindView = view;
    }

    @Override
    public void detachView() {
        this.mBindView = null;
    }

    @Override
    public void getCaptcha(String phone) {
        // A blank phone only shows a toast: no request is sent and no dialog is dismissed here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage(R.string.account_phone_blank);
        } else {
            getCaptchaImpl(phone);
        }
    }

    private void getCaptchaImpl(String phone) {
        HashMap<String, String> params = new HashMap<>();

        params.put("service", "User.getToken");
        params.put("mobile", phone);
        params.put("checkExists", "0");

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The dialog is dismissed here, since neither onSuccess nor the empty onFailed
                // dismisses it.
                if (mBindView != null) mBindView.dismissDialog();
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0) {
                    // Only a zero code starts the countdown. handler.post runs the first tick
                    // without delay, so the first value the view shows is 59.
                    seconds = 60;
                    handler.post(runnable);
                } else {
                    ToastUtils.showMessage(responce.optString("message"));
                }
            }
        });
    }

    @Override
    public void register(String type, String openId, String phone, String pswFirst, String captcha, String invitationCode, String gender, String nickName, String iconUrl) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage(R.string.account_phone_blank);
        } else if (TextUtils.isEmpty(pswFirst)) {
            ToastUtils.showMessage(R.string.password_blank);
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showMessage(R.string.captcha_blank);
        } else {
            // An empty gender or this one literal maps to code 0, and any other non-empty value
            // maps to 1.
            if (TextUtils.isEmpty(gender) || gender.equals("女")) {
                genderCode = 0;
            } else {
                genderCode = 1;
            }
            // The genderCode field is overwritten on each call and then passed on. The nickName
            // and iconUrl parameters hide the fields of the same names, so the arguments are what
            // gets sent.
            registerImpl(type, openId, phone, pswFirst, captcha, invitationCode, genderCode, nickName, iconUrl);
        }
    }

    private void registerImpl(String type, String openId, String phone, String pswFirst, String captcha, String invitationCode, int genderCode, String nickName, String iconUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.thirdLoginBond");
        map.put("mobile", phone);
        map.put("token", captcha);
        // The password is sent as its MD5 hash from EncryptUtils.
        map.put("password", EncryptUtils.md5(pswFirst));
        map.put("tokenId", openId);
        map.put("loginType", type);
        map.put("inviteCode", invitationCode);
        map.put("gender", "" + genderCode);
        map.put("nickname", nickName);
        map.put("avatarUrl", iconUrl);

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (mBindView != null) mBindView.dismissDialog();
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0) {
                    // The raw info string is saved first, and then info.hxAccount.username is read
                    // for the IM login. If hxAccount is missing, JSONException is thrown after the
                    // info has been saved, and bindSuccess is not reached.
                    SysUtils.saveUserInfo(responce.getString("info"));
                    SysUtils.loginIM(responce.getJSONObject("info").getJSONObject("hxAccount").getString("username"), "111111");
                    if (mBindView != null) mBindView.bindSuccess();
                } else {
                    ToastUtils.showMessage(responce.optString("message"));
                }
            }
        });
    }
}
