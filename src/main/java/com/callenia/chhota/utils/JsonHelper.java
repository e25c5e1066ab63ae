package com.callenia.chhota.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON (de)serialisation for the Lua bridge and the saved config, on Gson.
 */
public final class JsonHelper {
    /**
     * One Gson instance is shared by every caller; Gson instances are thread-safe, so bridge and
     * config calls may overlap.
     */
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
