/*
 * Holds the app-wide request parameters, the current AppConfig and a Retrofit API client, all
 * shared through one lazily created instance. The constructor fills params from device and build
 * values. It loads the last saved config from default SharedPreferences, or builds one from string
 * resources, and restores the saved mid and push ids. fetchConfig signs a copy of params and sends
 * it through request, which runs the call on the IO scheduler and hands the response to a
 * callback. A successful result replaces config and is written back to preferences.
 */
package com.callenia.chhota.config;

import a.a.a.a.a.c.c_2;
import a.a.a.a.a.c.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.callenia.chhota.entity.AppConfig;
import com.callenia.chhota.entity.JsonBaseImpl;
import com.callenia.chhota.protocol.ApiService;
import com.callenia.chhota.utils.JsonHelper;
import com.callenia.chhota.utils.SignHelper;
import com.flurry.android.FlurryAgent;
import com.fenvonor.init.BaseApplication;
import com.fenvonor.patti.R;
import com.tencent.stat.k;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class ConfigManager {
    private final String midKey = "_____MID____";
    private final String oneSignalKey = "_____ONESIGNALID____";
    private final String configKey = "____APP_CONFIG____";
    /**
     * This is the Retrofit proxy built in the constructor; it is package-private so callables in
     * this package can issue their own calls through it.
     */
    final ApiService api;

    public final Context appContext;
    public final Map<String, String> params;
    public AppConfig config;
    public String mid;
    private final String appName = "teenpatti";
    private final String emptyValue = "";
    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        // Only the application context is kept, because the instance lives for the whole process.
        this.appContext = context.getApplicationContext();

        params = new HashMap<>();
        params.put("appkey", appName);
        params.put("mac", c_2.d(appContext));
        params.put("imei", c_2.b(appContext));
        params.put("imsi", c_2.c(appContext));
        params.put("", "1.0.7");
        params.put(emptyValue, "7");
        params.put("", String.valueOf(d.a()));
        params.put(emptyValue, c_2.b());
        params.put(emptyValue, a.a.a.a.a.e.a.a_2.b(appContext));
        params.put(emptyValue, String.valueOf(a.a.a.a.a.e.a.a_2.c(appContext)));
        params.put("dd", c_2.c());
        params.put(emptyValue, c_2.a());
        params.put("andId", c_2.a(appContext));
        params.put(emptyValue, String.valueOf(BaseApplication.getInstance().channel));

        this.prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String json = this.prefs.getString(this.configKey, emptyValue);

        // A saved JSON string takes priority; otherwise the defaults come from string resources,
        // with the package name formatted into the content URL.
        if (!TextUtils.isEmpty(json)) {
            this.config = JsonHelper.fromJson(json, AppConfig.class);
        } else {
            this.config =
                    new AppConfig(
                            appContext.getString(R.string.conf_share_title),
                            appContext.getString(R.string.conf_share_description),
                            appContext.getString(R.string.conf_share_content_url,
                                    appContext.getPackageName()),
                            appContext.getString(R.string.conf_share_img_url),
                            appContext.getString(R.string.conf_like_url));
        }

        // Saved ids from earlier runs are restored here; without a saved mid, the value from
        // com.tencent.a.b.c_2.a is used instead.
        params.put("mid", this.prefs.getString(this.midKey, com.tencent.a.b.c_2.a(appContext)));
        params.put("osglid", this.prefs.getString(this.oneSignalKey, emptyValue));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Gson converts the responses and the RxJava adapter wraps them, so ApiService methods can
        // return the Observable<Response<T>> that request expects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cardgame.api.example/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        this.api = retrofit.create(ApiService.class);
    }

    private static boolean initialized;

    public static void resetInitialized() {
        ConfigManager.initialized = false;
    }

    private static volatile ConfigManager instance;

    /**
     * The volatile field lets the unsynchronized first check see a fully built instance; only the
     * first caller's context is ever used.
     */
    public static ConfigManager getInstance(Context context) {
        if (ConfigManager.instance == null) {
            // Double-checked locking so that only one instance is created
            synchronized (ConfigManager.lock) {
                if (ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager(context);
                }
            }
        }
        return ConfigManager.instance;
    }

    public interface Callback<T> {
        void onResult(int resultCode, T result);
    }

    private static final byte[] lock = new byte[0];

    /**
     * Runs the observable from callable on the IO scheduler and passes each response's HTTP status
     * and body to callback. When a_2.a(context) is false nothing is sent and callback is never
     * called. Errors go to k.b and Flurry rather than to callback. No observeOn is applied, so
     * callback runs off the main thread.
     */
    public final <T> void request(
            final Context context, Callable<Observable<Response<T>>> callable,
            final Callback<T> callback) {
        if (!a.a.a.a.a.e.a.a_2.a(context)) {
            c.a.a.a_2.a("AbortMakingRequest:NoNetworkConnection");
            return;
        }

        try {
            Observable<Response<T>> res = callable.call().subscribeOn(Schedulers.io());
            res.subscribe(new Subscriber<Response<T>>() {
                @Override
                public void onNext(final Response<T> response) {
                    if (callback != null) {
                        // Retrofit's body() is null for a non-success status, so callbacks must
                        // cope with a null result.
                        callback.onResult(response.code(), response.body());
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    k.b(appContext, e);
                    FlurryAgent.onError(null, null, e);
                }
            });
        } catch (Exception e) {
            k.b(context, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Copies a non-empty mid field into params, then returns true while either mid or osglid is
     * still empty; fetchConfig does nothing in that case.
     */
    public final boolean needsRegistration() {
        if (!TextUtils.isEmpty(this.mid)) {
            params.put("mid", this.mid);
        }
        return TextUtils.isEmpty(params.get("mid")) || TextUtils.isEmpty(params.get("osglid"));
    }

    public final void fetchConfig() {

        if (this.needsRegistration()) {
            return;
        }

        // The copy keeps pkg_name and auth out of the shared params map.
        final Map requestParams = new HashMap(params);
        requestParams.put("pkg_name", appContext.getPackageName());
        // The signature covers the copy after pkg_name is added and before auth is inserted, so
        // reordering these lines changes what is signed.
        requestParams.put("auth", SignHelper.sign(emptyValue, requestParams));

        request(appContext, new Callable() {
            @Override
            public Object call() throws Exception {
                return ConfigManager.this.api.syncConfig(requestParams);
            }
        }, new Callback<JsonBaseImpl<AppConfig>>() {
            @Override
            public void onResult(int resultCode, JsonBaseImpl<AppConfig> res) {
                try {
                    // Only code 0 with data replaces config; a null res from a failed status
                    // throws here, is reported by the catch, and the old config stays.
                    if (res.getCode() == 0 && res.getData() != null) {
                        ConfigManager.this.config = res.getData();
                        ConfigManager.this.saveString(configKey, JsonHelper.toJson(ConfigManager.this.config));
                    }
                } catch (Exception e) {
                    k.b(appContext, e);
                    FlurryAgent.onError(null, null, e);
                }
            }
        });
    }

    public final void saveString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        this.prefs.edit().putString(key, value).apply();
    }
}
