// Stand-in for the AppsFlyer attribution SDK (a service not to be had here): records what it is told.
package com.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e {
    private static final e INSTANCE = new e();
    /** Tracked events by name, with their values. */
    public static final Map<String, Map<String, Object>> events = new ConcurrentHashMap<String, Map<String, Object>>();
    public static String devKey;
    public static String userId;

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    public static void a(String gcmProjectNumber) {
    }

    public static void c(String customerUserId) {
        userId = customerUserId;
    }

    public void a(Context context, String key) {
        devKey = key;
    }

    public void a(Context context, String eventName, Map<String, Object> values) {
        events.put(eventName, new HashMap<String, Object>(values));
    }
}
