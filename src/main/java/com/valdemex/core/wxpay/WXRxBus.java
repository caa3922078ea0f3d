package com.valdemex.core.wxpay;

import com.valdemex.core.Utils.RxBus;

import rx.Observable;

/**
 * Waits for the WeChat pay result posted on the RxBus under TAG (WeChat's errCode: 0 paid, -2
 * cancelled, else failed) and hands it to one of its callbacks, once.
 */
public abstract class WXRxBus {
    public static final String TAG = "WX_PAY_RESULT";

    public WXRxBus() {
        final Observable<Integer> result = RxBus.getDefault().register(TAG, Integer.class);
        result.subscribe(code -> {
            RxBus.getDefault().unregister(TAG, result);
            if (code == 0) success();
            else if (code == -2) cancel();
            else fail();
        });
    }

    public abstract void success();

    public abstract void fail();

    public abstract void cancel();
}
