// Stand-in for MobPush's custom (silent) message (MobPush is not served); the app only logs it.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
