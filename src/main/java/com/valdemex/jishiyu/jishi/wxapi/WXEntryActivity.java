/*
 * Activity that adds nothing to the Umeng callback activity it extends, so all its behaviour is
 * inherited.
 */
package com.valdemex.jishiyu.jishi.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
