package com.valdemex.jishiyu.jishi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;

/**
 * Launcher: asks the server for its config, then opens the main screen by class name, as
 * BaseSysUtils does, and leaves the back stack.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getResouceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BaseSysUtils.getConfigInfo();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(new Intent(SplashActivity.this, Class.forName("com.valdemex.jishiyu.jishi.ui.main.MainActivity")));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }, 1500);
    }

    @Override
    protected void initListener() {
    }
}
