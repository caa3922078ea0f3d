package com.valdemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valdemex.core.http.ApiConstants;
import com.valdemex.core.http.BaseSysUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the server stand-in for each test and points the app at it. */
public class ServerRule extends ExternalResource {
    public ApiServer api;

    @Override
    protected void before() throws Exception {
        // ButterKnife's click debounce is let go by a message that an earlier test's looper may have dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // The picture picker ignores a tap within 600 ms of its last one, by a clock each test restarts.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1_000_000);
        api = ApiServer.start();
        ApiConstants.Api.HOST = api.url();
    }

    @Override
    protected void after() {
        api.stop();
    }

    /** Idles the main looper until done holds (10 s at most). */
    public void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Stores the seeded user (profile and secret) as the app does after a login; returns it. */
    public JsonObject login() {
        JsonObject user = api.arr("users").get(0).getAsJsonObject();
        BaseSysUtils.saveUserInfo(user.toString());
        return user;
    }
}
