// Stand-in for the Hyphenate IM client: the served io.hyphenate:hyphenate-chat 3.9.2 cannot load
// here (its classes fail verification and its native library does not load in the JVM). The app
// only logs out, which succeeds at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();

    public static EMClient getInstance() {
        return instance;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        callback.onSuccess();
    }
}
