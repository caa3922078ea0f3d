package com.valdemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.valdemex.core.http.ApiConstants;
import com.valdemex.core.http.BaseSysUtils;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the server stand-in for each test and points the app at it. */
public class ServerRule extends ExternalResource {
    public ApiServer api;

    @Override
    protected void before() {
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
