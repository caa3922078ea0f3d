// Stand-in for the MobPush push service (not served): keeps the receivers and the alias; no
// server pushes here, so a test or the start example hands a message in through deliver().
package com.mob.pushsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final String registrationId = UUID.randomUUID().toString();
    private static String alias;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback(registrationId);
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static void setAlias(String a) {
        alias = a;
    }

    public static String getAlias() {
        return alias;
    }

    /** Hands a notification with these extras to every registered receiver; opened: the user tapped it. */
    public static void deliver(Context context, HashMap<String, String> extras, boolean opened) {
        MobPushNotifyMessage message = new MobPushNotifyMessage(extras);
        for (MobPushReceiver r : receivers) {
            if (opened) r.onNotifyMessageOpenedReceive(context, message);
            else r.onNotifyMessageReceive(context, message);
        }
    }
}
