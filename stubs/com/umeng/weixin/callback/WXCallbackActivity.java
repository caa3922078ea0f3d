// Stand-in for Umeng's WeChat callback screen (Umeng share is not served): WeChat opens it with
// its answer, which the Umeng stand-ins never wait for, so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
