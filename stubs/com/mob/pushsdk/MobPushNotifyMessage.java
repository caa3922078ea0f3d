// Stand-in for MobPush's notification message (MobPush is not served): carries the extras map.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final HashMap<String, String> extras;

    public MobPushNotifyMessage(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public HashMap<String, String> getExtrasMap() {
        return extras;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage" + extras;
    }
}
