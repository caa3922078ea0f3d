/*
 * Keeps string and int values in two private preference files, "user" and "sys", reached through
 * the application instance. clear empties only "user", so "sys" values outlive it, and missing
 * keys read as "" or 0.
 */
package com.valdemex.core.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdemex.core.base.BaseApplication;

/**
 * Stored values: user values (cleared on logout) and "sys" values (config, city), kept apart.
 */
public class SharedPref {
    /**
     * The application must have run onCreate before any call, since getInstance is null until
     * then.
     */
    private static SharedPreferences sp(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp("user").getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a following get in this process already sees
        // the new value.
        sp("user").edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp("user").getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp("user").edit().putInt(key, value).apply();
    }

    public static String getSysString(String key) {
        return sp("sys").getString(key, "");
    }

    public static void putSysString(String key, String value) {
        sp("sys").edit().putString(key, value).apply();
    }

    public static int getSysInt(String key) {
        return sp("sys").getInt(key, 0);
    }

    public static void putSysInt(String key, int value) {
        sp("sys").edit().putInt(key, value).apply();
    }

    /** Clears the user values only. */
    public static void clear() {
        sp("user").edit().clear().apply();
    }
}
