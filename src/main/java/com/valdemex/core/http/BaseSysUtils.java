/*
 * Static helpers for the session lifecycle. getConfigInfo and getBaseInfo post to the server
 * through HttpsClient and pass a code-0 reply to saveConfigInfo or saveUserInfo. Those copy JSON
 * fields into SharedPref, with config going to the sys store and user data to the user store. The
 * navigation helpers load activity classes by name and start them from the application context,
 * using NEW_TASK and CLEAR_TASK to replace the whole back stack. logout clears the user store only
 * after the server confirms, while kickDown, reached from HttpsClient on a 401 reply, clears it at
 * once.
 */
package com.valdemex.core.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.common.Constants;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseSysUtils  {
    /**
     * Lazily created by getInstance; every method here is static, so the instance holds no state.
     */
    protected static BaseSysUtils instance = null;
    /**
     * Captured when the class loads, so BaseApplication.getInstance() must already return the
     * application by then.
     */
    protected static final Context context = BaseApplication.getInstance();
    private static final String kickDown = "您的登录信息已过期！";

    public static BaseSysUtils getInstance() {
        if (instance == null)
            instance = new BaseSysUtils();
        return instance;
    }

    /**
     * Shows the kickDown message as a toast and starts a chat-client logout whose callbacks do
     * nothing. It then goes to login without waiting for that logout to finish.
     */
    public static void kickDown() {
        ToastUtils.showMessage(kickDown);
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }

        });
        gotoLogin();


    }

    /**
     * Clears the user store, then starts main and login as one new task. The flags on the first
     * intent wipe the old task, and login, being last, ends on top with main beneath it.
     */
    private static void gotoLogin() {

        SharedPref.clear();

        Intent MainIntent = null;
        Intent LoginIntent = null;
        try {
            MainIntent = new Intent(BaseApplication.getInstance(),Class.forName("com.valdemex.jishiyu.jishi.ui.main.MainActivity"));
            LoginIntent = new Intent(BaseApplication.getInstance(), Class.forName("com.valdemex.jishiyu.jishi.ui.login.LoginActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivities(new Intent[]{MainIntent, LoginIntent});

    }

    /**
     * Unlike gotoLogin, this keeps the current stack and clears nothing. context must be able to
     * start an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void gtLogin(Context context) {
        Intent LoginIntent = null;
        try {
            LoginIntent = new Intent(context, Class.forName("com.valdemex.jishiyu.jishi.ui.login.LoginActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        context.startActivity(LoginIntent);

    }

    /**
     * Sending userId makes HttpsClient add the stored secret to the signature. Only a code-0 reply
     * clears data and restarts the app, so on failure or any other code the session stays as it
     * is.
     */
    public static void logout() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.logout");
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    initApp();
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {

            }
        });
    }

    /**
     * Clears the user store and restarts at the splash activity as a fresh task, dropping every
     * screen that was open.
     */
    private static void initApp() {

        SharedPref.clear();

        Intent intent = null;
        try {
            intent = new Intent(BaseApplication.getInstance(), Class.forName("com.valdemex.jishiyu.jishi.ui.login.SplashActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * Each getString throws when its field is missing, and the catch ends the method. Fields
     * written before the missing one stay saved and the rest are skipped; for example, without
     * integrateOld the stores hold everything through integrateTotal but no new mechanicScore.
     */
    public static void saveUserInfo(String UserInfo) {
        try {
            JSONObject info = new JSONObject(UserInfo);
            SharedPref.putString(Constants.USER_ID, info.getString("userId"));
            SharedPref.putString(Constants.NICK, info.getString("nickname"));
            SharedPref.putString(Constants.SEX, info.getString("sex"));
            SharedPref.putString(Constants.AVATAR, info.getString("photo"));
            SharedPref.putString(Constants.MOBILE, info.getString("mobile"));
            SharedPref.putString(Constants.SIGN, info.getString("personalSign"));
            SharedPref.putString(Constants.BALANCE, info.getString("cashBalance"));
            SharedPref.putString(Constants.leverInfo,info.getString(Constants.leverInfo));
            SharedPref.putString(Constants.userSign,info.getString(Constants.userSign));
            SharedPref.putString(Constants.personalSign,info.getString(Constants.personalSign));
            // The chat account name comes from the nested hxAccount object and is stored under the
            // same imId key as Constants.IM_ID.
            SharedPref.putString("imId", info.getJSONObject("hxAccount").getString("username"));
            // optInt yields 0 for a missing field, so these three lines never abort the method.
            SharedPref.putInt(Constants.IS_PAY, info.optInt(Constants.IS_PAY));
            SharedPref.putInt(Constants.IS_ENROLL, info.optInt(Constants.IS_ENROLL));
            SharedPref.putInt(Constants.STATUS,info.optInt(Constants.STATUS));
            //新增分数
            SharedPref.putString(Constants.integrateTotal, info.getString(Constants.integrateTotal));
            SharedPref.putString(Constants.integrateOld, info.getString(Constants.integrateOld));
            //机师评分
            SharedPref.putString(Constants.mechanicScore, info.getString(Constants.mechanicScore));

            Log.e("user is pay", info.optInt(Constants.IS_PAY) + "");

            // The secret is stored only when the reply has one, so a reply without it keeps the
            // earlier value that HttpsClient signs with.
            if (!TextUtils.isEmpty(info.optString("secret"))) {
                SharedPref.putString(ApiConstants.Api.SECRET, info.getString("secret"));
            }
        } catch (Exception e) {
            Log.e("saveUserInfo", "error" + e);
        }
    }
    /**
     * Stores the raw string without parsing it, in the sys store under OPEN_CITY.
     */
    public static void saveOpenArea(String openAreaInfo){
        SharedPref.putSysString(Constants.OPEN_CITY, openAreaInfo);
    }

    public static void loginIM(String userName, String password) {
        if (!TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
        }
    }

    /**
     * Refreshes the stored user fields from the server; the store keeps its old values if the call
     * fails.
     */
    public static void getBaseInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getBaseInfo");
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    saveUserInfo(data.getString("info"));
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {

            }
        });
    }

    /**
     * Opens the main activity as a new task, clearing whatever stack was open.
     */
    public static void loginSuccess() {
        Intent intent = null;
        try {
            intent = new Intent(BaseApplication.getInstance(),Class.forName("com.valdemex.jishiyu.jishi.ui.main.MainActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * Sends no userId, so HttpsClient adds no secret to this request's signature.
     */
    public static void getConfigInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getInitConfig");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    saveConfigInfo(data);
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {

            }
        });
    }

    /**
     * info is the list field, itself a JSON string that is parsed a second time. deposit_pay,
     * work_distance, service_tel, addressCateList and ordercanel_reason come from data's top level
     * instead. As in saveUserInfo, the first missing field ends the method and earlier entries
     * stay saved.
     */
    private static void saveConfigInfo(JSONObject data) {
        try {
            JSONObject info = new JSONObject(data.getString("list"));
            SharedPref.putSysString(Constants.SERVER_URL, info.getString(Constants.SERVER_URL));
            SharedPref.putSysString(Constants.REG_URL, info.getString(Constants.REG_URL));
            SharedPref.putSysString(Constants.HELP_URL, info.getString(Constants.HELP_URL));
            SharedPref.putSysString(Constants.ABOUT_ME_URL, info.getString(Constants.ABOUT_ME_URL));
            SharedPref.putSysInt(Constants.MIN_WITHDRAW, info.getInt(Constants.MIN_WITHDRAW));
            SharedPref.putSysString(Constants.JIANDING_URL, info.getString(Constants.JIANDING_URL));
            SharedPref.putSysString(Constants.DEPOSIT_URL, info.getString(Constants.DEPOSIT_URL));
            SharedPref.putSysString(Constants.DEPOSIT_RETURN_URL, info.getString(Constants.DEPOSIT_RETURN_URL));
            // The double is stored as text, so 99 is saved as 99.0.
            SharedPref.putSysString(Constants.DEPOSIT_PAY, data.getDouble(Constants.DEPOSIT_PAY) + "");
            SharedPref.putSysInt(Constants.WORK_DISTANCE, data.getInt(Constants.WORK_DISTANCE));
            // optString does not throw on a missing field, so this line never aborts the method.
            SharedPref.putSysString(Constants.service_tel, data.optString(Constants.service_tel));
            SharedPref.putSysString(Constants.join_url, info.getString(Constants.join_url));
            SharedPref.putSysString(Constants.withdraw_url, info.getString(Constants.withdraw_url));
            // Same key string as MIN_WITHDRAW, so this writes that key a second time, now as a
            // string.
            SharedPref.putSysString(Constants.user_withdraw_min_money, info.getString(Constants.user_withdraw_min_money));
            SharedPref.putSysString(Constants.addressCateList, data.getString(Constants.addressCateList));
            Log.i("asdasd", data.getString(Constants.addressCateList));
            //  取消订单原因
            SharedPref.putSysString(Constants.ordercanel_reason, data.getString(Constants.ordercanel_reason));
            //成为师傅
            SharedPref.putSysString(Constants.mechanic_join_url, info.getString(Constants.mechanic_join_url));
            //人造服务开关
            SharedPref.putSysString(Constants.engineer_switch, info.getString(Constants.engineer_switch));
            //  商家入驻
            SharedPref.putSysString(Constants.seller_join_url, info.getString(Constants.seller_join_url));
            TLog.e(data.getString(Constants.ordercanel_reason));

        } catch (Exception e) {
            Log.e("getConfigInfo", "error" + e);
        }
    }
}
