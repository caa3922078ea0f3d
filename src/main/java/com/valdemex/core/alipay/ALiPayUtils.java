package com.valdemex.core.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import payment.PaymentProvider;

/**
 * Hands a trade (the server's order string) to the payment provider and reports its answer on the
 * main thread: 9000 paid, 8000 still being confirmed, anything else not paid.
 */
public class ALiPayUtils {
    private final String orderInfo;
    private final PaySucceed succeed;
    private final PayAffirm affirm;
    private final PayDefeated defeated;

    public ALiPayUtils(String orderInfo, String sign, Context context, PaySucceed succeed, PayAffirm affirm, PayDefeated defeated) {
        this.orderInfo = orderInfo;
        this.succeed = succeed;
        this.affirm = affirm;
        this.defeated = defeated;
    }

    public void submitSign() {
        new Thread(() -> {
            String status = PaymentProvider.pay(orderInfo);
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("9000".equals(status)) succeed.onSuccess();
                else if ("8000".equals(status)) affirm.onAffirm();
                else defeated.onDefeated();
            });
        }).start();
    }

    public interface PaySucceed {
        void onSuccess();
    }

    public interface PayAffirm {
        void onAffirm();
    }

    public interface PayDefeated {
        void onDefeated();
    }
}
