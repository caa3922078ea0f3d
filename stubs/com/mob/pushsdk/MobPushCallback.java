// Stand-in for MobPush's callback type (MobPush is not served).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
