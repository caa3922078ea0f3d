/*
 * Parses JSON with one shared Gson instance, into an object or into a list of a given class.
 */
package com.valdemex.core.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parseJsonArray(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, so elements become clazz instances.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
