package com.callenia.chhota;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.c.d$1;
import com.callenia.chhota.config.ConfigManager;
import com.flurry.android.FlurryAgent;
import com.fenvonor.init.BaseApplication;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        ConfigManager manager = ConfigManager.getInstance(this);
        ConfigManager.resetInitialized();
        manager.fetchConfig();

        try {
            // Fill in defaults for the unset image loader options, then initialise it
            d_2 loader = d_2.a();
            e_2.a_2 builder = new e_2.a_2(this);
            if (builder.c == null) {
                builder.c = com.b.a.b.a_2.a(builder.g_3, builder.h, builder.j);
            } else {
                builder.e = true;
            }
            if (builder.d == null) {
                builder.d = com.b.a.b.a_2.a(builder.g_3, builder.h, builder.j);
            } else {
                builder.f = true;
            }
            if (builder.o == null) {
                if (builder.p == null) {
                    builder.p = new com.b.a.a.a.b.b_2();
                }
                builder.o = com.b.a.b.a_2.a(builder.b, builder.p, builder.l, builder.m);
            }
            if (builder.n == null) {
                Context context = builder.b;
                int cacheSize = builder.k;
                if (cacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    int memoryClass = activityManager.getMemoryClass();
                    // 0x100000 is the large heap flag of the application
                    boolean largeHeap = Build.VERSION.SDK_INT >= 11
                            && (context.getApplicationInfo().flags & 0x100000) != 0;
                    cacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                builder.n = new com.b.a.a.b.a.b_2(cacheSize);
            }
            if (builder.i) {
                builder.n = new com.b.a.a.b.a.a_2(builder.n, new d$1());
            }
            if (builder.q == null) {
                builder.q = new com.b.a.b.d.a_2(builder.b);
            }
            if (builder.r == null) {
                builder.r = new com.b.a.b.b.a_2(builder.t);
            }
            if (builder.s == null) {
                builder.s = new c_2.a_2().a();
            }
            loader.a(new e_2(builder, (byte) 0));
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    @Override
    public final void onInitComplete() {
        ConfigManager.getInstance(this);
    }

    @Override
    public final void onPushReceived(String pushId) {
        ConfigManager manager = ConfigManager.getInstance(this);
        if (!TextUtils.isEmpty(pushId)) {
            boolean shouldFetchConfig = manager.needsRegistration();
            manager.params.put("osglid", pushId);
            if (shouldFetchConfig) {
                manager.fetchConfig();
            }
            manager.saveString("_____ONESIGNALID____", pushId);
        }
    }
}
