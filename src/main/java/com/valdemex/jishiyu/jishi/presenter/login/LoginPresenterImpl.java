/*
 * Handles phone and password login. It validates the fields, posts the MD5-hashed password with
 * the device coordinates and, on a zero response code, closes the keyboard, saves the user info
 * and reports success to the view. loginSucc applies an info string obtained elsewhere and also
 * logs into IM. Both paths need the context passed to the constructor to be an Activity.
 */
package com.valdemex.jishiyu.jishi.presenter.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.KeyBoardUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.http.SysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.LoginContract;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginContract.Presenter {
    private Context context;

    LoginContract.View loginView;

    public LoginPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(LoginContract.View view) {
        loginView = view;
    }

    @Override
    public void detachView() {
        loginView = null;
    }

    @Override
    public void login(String phone, String password, double longitude, double latitude) {
        // Empty fields show a toast and dismiss the dialog at once. loginView is used here without
        // a null check, so a view must be attached.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showMessage(R.string.account_phone_blank);
            loginView.dismissDialog();
        }else if (TextUtils.isEmpty(password)){
            ToastUtils.showMessage(R.string.password_blank);
            loginView.dismissDialog();
        }else {
            loginImpl(phone,password,longitude,latitude);
        }
    }

    /**
     * Coordinates are sent as String.valueOf doubles. For example, 116.4 becomes "116.4".
     */
    private void loginImpl(String phone, final String password, double longitude, double latitude) {
        HashMap<String,String> map = new HashMap<>();
        map.put("service","User.login");
        map.put("mobile",phone);
        map.put("passwd",EncryptUtils.md5(password));
        map.put("longitude",String.valueOf(longitude));
        map.put("latitude",String.valueOf(latitude));
        map.put("isMechanic","1");

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {
                // A failure and a non-zero code dismiss the dialog; the success branch calls
                // logSucc instead.
                loginView.dismissDialog();
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    // Casts context to Activity, which throws ClassCastException if the
                    // constructor was given any other Context.
                    KeyBoardUtils.closeKeyboard((Activity) context);
                    SysUtils.saveUserInfo(responce.getString("info"));

                    // Unlike loginSucc below, this path does not log into IM.
                    SysUtils.loginSuccess();

                    loginView.logSucc();
                }else {
                    ToastUtils.showMessage(responce.optString("message"));
                    loginView.dismissDialog();
                }
            }
        });
    }

    /**
     * Saves the given info JSON, logs into IM with hxAccount.username and then calls loginSuccess.
     * A parse failure only skips the IM login: the info is already saved and loginSuccess still
     * runs.
     */
    public void loginSucc(String info){
        KeyBoardUtils.closeKeyboard((Activity) context);
        SysUtils.saveUserInfo(info);
        try {
            SysUtils.loginIM(new JSONObject(info).getJSONObject("hxAccount").getString("username"),"111111");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SysUtils.loginSuccess();
    }

}
