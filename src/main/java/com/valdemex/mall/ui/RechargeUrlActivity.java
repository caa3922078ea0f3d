/*
 * Shows the recharge instructions page. It asks service App.getInitConfig, sending the app's
 * version name, and loads the reply's recharge_url into the WebView. If the reply code is not 0,
 * or the request fails, nothing is loaded and the page stays blank.
 */
package com.valdemex.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.R;

import java.util.HashMap;

import org.json.JSONObject;

public class RechargeUrlActivity extends BaseActivity {

    @BindView(R.id.web)
    protected WebView web;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RechargeUrlActivity.class));
    }

    @Override
    public int getResouceId() {
        // Reuses the activity_about layout, which is expected to contain the WebView with id web.
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTitle("充值说明");
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getInitConfig");
        String versionName ;
        // If looking up the version fails, "0.0" is sent as the version instead.
        try {
            versionName = getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "0.0";
        }
        params.put("version", versionName);
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                int code = response.getInt("code");
                if (code == 0) {
                    String info = response.getString("list");
                    // "list" holds a JSON object encoded as a string, so it is parsed again before
                    // recharge_url is read.
                    JSONObject jsonObject = new JSONObject(info);
                    String url = jsonObject.getString("recharge_url");
                    Log.d("RechargeTag", "url "+url);
                    web.loadUrl(url);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the versionName of this app's own package. It declares Exception, so callers must
     * catch it, as initView does.
     */
    public static String getVersionName(Context con) throws Exception {
        PackageManager pm = con.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(con.getPackageName(), 0);
        return pi.versionName;
    }

    @Override
    public void initData(Bundle save) {
    }

    @Override
    public void initListener() {
    }
}
