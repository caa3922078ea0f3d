package com.valdemex.core.base;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The location SDK refuses to start until the app has shown and agreed its privacy terms.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }
}
