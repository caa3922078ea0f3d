/*
 * Shows the mall home fragment as a screen of its own: launch starts it from any Context, the
 * layout is activity_mall_main, and initData places a MallMainFragment in fl_content.
 */
package com.valdemex.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.MallMainFragment;
import com.valdemex.mall.R;

/**
 * The mall home (MallMainFragment) as a screen of its own.
 */
public class MallMainActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MallMainActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mall_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only on a fresh start keeps a single copy in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MallMainFragment()).commit();
        }
    }

    @Override
    protected void initListener() {
    }
}
