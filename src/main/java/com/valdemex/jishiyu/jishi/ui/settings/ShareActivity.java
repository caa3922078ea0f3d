/*
 * Shares a web link to WeChat or QQ through the Umeng ShareAction, titled with the app name; the
 * link is read from SharedPref under "mechanic_join_url". Each platform row calls share with its
 * SHARE_MEDIA value, and the share callback reports success, failure or cancel with a toast.
 */
package com.valdemex.jishiyu.jishi.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;

/**
 * Shares the page for joining as a technician to WeChat or QQ.
 */
public class ShareActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        initCustomTitle("我要分享");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.ll_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
    }

    /**
     * Builds a fresh UMWeb on each tap, so the link is read from SharedPref at tap time and not at
     * screen start; the ShareAction is bound to this activity.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(SharedPref.getSysString("mechanic_join_url"));
        web.setTitle(getString(R.string.app_name));
        web.setDescription("邀请你成为师傅");
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            // Nothing is shown when the share starts; only the three result callbacks below show a
            // message.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showMessage("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showMessage("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showMessage("分享已取消");
            }
        }).share();
    }
}
