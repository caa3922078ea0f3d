/*
 * Settings screen whose two rows start their actions: one opens ChangePasswordActivity, the other
 * calls SysUtils.logout(). BaseActivity drives it through getResouceId for the layout, initView
 * for the title and initListener for the click handlers.
 */
package com.valdemex.jishiyu.jishi.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.SysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.login.ChangePasswordActivity;

/**
 * Settings: change the password, or log out.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTitle("设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_change_password).setOnClickListener(v -> ChangePasswordActivity.launch(this));
        findViewById(R.id.tv_logout).setOnClickListener(v -> SysUtils.logout());
    }
}
