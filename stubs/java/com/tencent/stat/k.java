// Stand-in for the Tencent stats service (a service not to be had here): records what it is told.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class k {
    /** Custom events by name, with their properties. */
    public static final Map<String, Properties> events = new ConcurrentHashMap<String, Properties>();
    /** Page visits in order: "+page" when it starts, "-page" when it ends. */
    public static final List<String> pages = new CopyOnWriteArrayList<String>();
    public static boolean sessionActive;

    private k() {
    }

    public static boolean a(Context context, String appKey, String sdkVersion) {
        return true;
    }

    public static void a(Context context, String page) {
        pages.add("+" + page);
    }

    public static void b(Context context, String page) {
        pages.add("-" + page);
    }

    public static void a(Context context, String eventName, Properties properties) {
        events.put(eventName, properties);
    }

    public static void b(Context context, Throwable error) {
        Log.e("MTA", "error reported", error);
    }

    /** The session starts on the activity's resume. */
    public static void b(Context context) {
        sessionActive = true;
    }

    /** The session ends on the activity's pause. */
    public static void c(Context context) {
        sessionActive = false;
    }
}
