/*
 * Connects the Cocos2d-x Lua layer to Android services. Lua passes in JSON parameter strings and
 * integer Lua function ids, and results go back as strings through callBackLua on the GL thread.
 * Every handler finds the current activity through a weak reference, so setActivity must run
 * first; until it does, getActivity throws on the null reference. The handlers cover vibration,
 * Google Play billing (with a SharedPreferences record of the pending order), Facebook login,
 * share and invite, image download and saving, server requests through ConfigManager, analytics
 * across several SDKs, and ad display. A Lua function id is retained before async work and
 * released after its single callback; ids of zero or below are never retained or called.
 */
package com.callenia.chhota.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.callenia.chhota.entity.AppConfig;
import com.callenia.chhota.entity.CommonApiJson;
import com.callenia.chhota.entity.TotalRankJson;
import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.config.FeedbackCallable;
import com.callenia.chhota.config.TotalRankingCallable;
import com.flurry.android.FlurryAgent;
import com.fenvonor.init.BaseApplication;
import com.fenvonor.init.ResultCallback;
import com.fenvonor.teenpatti.AppActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tapjoy.Tapjoy;
import com.tencent.stat.k;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * All state is static, so every caller shares one activity reference and one cached Vibrator.
 */
public class LuaJHelper {
    public static final int NICK_LEN_MIN = 2;
    public static final int NICK_LEN_MAX = 8;

    /**
     * Weak so the helper does not keep a finished activity alive; get() returns null once the
     * activity has been collected.
     */
    private static WeakReference<Cocos2dxActivity> activityRef;
    /**
     * Fetched on first use and kept afterwards, even if setActivity later installs a different
     * activity.
     */
    private static Vibrator cachedVibrator;

    /**
     * Throws NullPointerException before the first setActivity call, and may return null after the
     * activity is collected, so callers test the result.
     */
    public static Cocos2dxActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Clearing only detaches the old WeakReference object and does not affect the previous
     * activity; a fresh reference is created every time, even for the same activity.
     */
    public static void setActivity(Cocos2dxActivity activity) {
        if (activityRef != null) {
            Cocos2dxActivity instance = activityRef.get();
            if (instance != null) {
                activityRef.clear();
            }
        }
        activityRef = new WeakReference<Cocos2dxActivity>(activity);
    }

    /**
     * Throws ClassCastException if the registered activity is not an AppActivity, and returns null
     * when the reference has been collected.
     */
    public static AppActivity getAppActivity() {
        return (AppActivity) getActivity();
    }

    /**
     * When no activity is available the cache stays null and null is returned, so the next call
     * tries the lookup again.
     */
    public static Vibrator getVibrator() {
        if (cachedVibrator == null) {
            Cocos2dxActivity activity = getActivity();
            if (activity != null) {
                cachedVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        return cachedVibrator;
    }

    /**
     * The float is cast to whole milliseconds, dropping the fraction: 150.9 vibrates for 150 ms.
     * Without a vibrator the call does nothing.
     */
    public static void vibrate(float duration) {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            vibrator.vibrate((long) duration);
        }
    }

    public static void cancelVibrate() {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Serialises ConfigManager's shared parameter map for Lua. If the lookup or the serialisation
     * fails, the error goes to Flurry and the initial empty result is returned.
     */
    public static String getCommonParams() {
        // 获取公共参数
        String result = "";
        try {
            result = JsonHelper.toJson(ConfigManager.getInstance(getActivity()).params);
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
        return result;
    }

    /**
     * Expects JSON with productId and tradeNo. The callback id is retained and stored as
     * pendingCallbackId before the fields are checked. Two preference entries track the order: one
     * under a fixed key holds the product id of the last purchase started, and one keyed by the
     * product id holds its trade number.
     */
    public static void purchaseProduct(String paramsJson, final int callbackId) {
        // 购买内购商品
        try {
            retainLua(callbackId);
            final Map<String, String> map = unpackParams(paramsJson);
            final AppActivity activity = getAppActivity();
            if (activity != null && map != null) {
                String productId = map.get("productId");
                final String tradeNo = map.get("tradeNo");
                activity.pendingCallbackId = callbackId;
                if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(tradeNo)) {
                    // 购买交易的SP标记
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    // lastProduct is the product id of the most recent purchase started here;
                    // lastOrderNumber is the trade number saved for this product.
                    String lastProduct = prefs.getString("", null);
                    String lastOrderNumber = prefs.getString(productId, null);
                    // 首先消耗之前没有消耗的
                    if (productId.equals(lastProduct) && !tradeNo.equals(lastOrderNumber)
                            && activity.billingProcessor.isPurchased(productId)) {
                        if (activity.billingProcessor.consumePurchase(productId)) {
                            // 更新SP
                            prefs.edit().putString("", null).putString(productId, null).apply();
                        }
                    }
                    //更新SP
                    prefs.edit().putString("", productId).putString(productId, tradeNo).apply();
                    // 启动购买
                    activity.billingProcessor.purchase(activity, productId, tradeNo);
                }
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Acts only when billing reports the product as owned. Both preference entries are cleared
     * whatever consumePurchase returns, unlike the conditional clearing in purchaseProduct.
     */
    public static void consumeProduct(String productId) {
        // 消耗商品并刷新
        try {
            AppActivity activity = getAppActivity();
            if (activity != null && activity.billingProcessor.isPurchased(productId)) {
                activity.billingProcessor.consumePurchase(productId);
                // 更新SP状态
                PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString("", null)
                        .putString(productId, null)
                        .apply();
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Sends a JSON object whose values are all strings, e.g. code 0 becomes "code":"0" alongside
     * productId and token. The id is released after the call, so it can be answered only once.
     */
    public static void purchaseCallback(int code, String productId, String token, int luaFunctionId) {
        // 将购买结果回调给Lua
        try {
            Map<String, String> callbackMap = new HashMap<String, String>();
            callbackMap.put("code", String.valueOf(code));
            callbackMap.put("productId", productId);
            callbackMap.put("token", token);
            callBackLua(luaFunctionId, JsonHelper.toJson(callbackMap));
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void fbInviteNewFriends() {
        // 邀请不在游戏中的Fb好友
        showFbInvite(GameRequestContent.Filters.APP_NON_USERS);
    }

    public static void fbInviteFriends() {
        // 邀请在游戏中Fb好友
        showFbInvite(GameRequestContent.Filters.APP_USERS);
    }

    public static void fbInvite(int luaFunctionId) {
    }

    /**
     * The title and message come from the server-provided AppConfig, and the filter decides which
     * friends are offered. No try/catch here, so a missing activity or config throws back to the
     * caller.
     */
    public static void showFbInvite(GameRequestContent.Filters filter) {
        Profile profile = Profile.getCurrentProfile();
        c.a.a.a_2.a("", profile != null ? profile.getId() : "");

        AppActivity activity = getAppActivity();
        AppConfig appConfig = ConfigManager.getInstance(activity).config;
        GameRequestContent.Builder builder = new GameRequestContent.Builder();
        builder.setMessage(appConfig.getDescription());
        builder.setTitle(appConfig.getTitle());
        builder.setFilters(filter);
        new GameRequestDialog(activity).show(builder.build());
    }

    /**
     * Logs out synchronously, then answers Lua with the default "Success" string.
     */
    public static void fbLogout(int luaFunctionId) {
        try {
            retainLua(luaFunctionId);
            LoginManager.getInstance().logOut();
            callBackLua(luaFunctionId);
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * A current, unexpired token is answered immediately. Otherwise the result callback is
     * registered before logInWithReadPermissions starts the login, so the outcome can reach Lua.
     */
    public static void fbLogin(int luaFunctionId) {
        try {
            retainLua(luaFunctionId);
            AppActivity activity = getAppActivity();
            // Specify permissions
            HashSet<String> permissions = new HashSet<String>();
            permissions.add("public_profile");
            permissions.add("user_friends");
            permissions.add("email");
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // Example: a token that expired at 10:00, checked at 10:05, makes after() true and
            // forces a full login.
            if (accessToken == null || new Date().after(accessToken.getExpires())) {
                fbLoginSDK(luaFunctionId, activity);
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            } else {
                fbLoginCallback(luaFunctionId, accessToken);
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Each call registers a new callback with the shared LoginManager through the activity's
     * CallbackManager. Lua receives the user JSON on success, and the strings "cancelled" or
     * "error" otherwise.
     */
    private static void fbLoginSDK(final int luaFunctionId, AppActivity activity) {
        // 执行FB原生的登录
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = activity.callbackManager;
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                fbLoginCallback(luaFunctionId, token);
            }

            @Override
            public void onCancel() {
                callBackLua(luaFunctionId, "cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                callBackLua(luaFunctionId, "error");
            }
        };
        loginManager.registerCallback(callbackManager, callback);
    }


    private static void fbLoginCallback(int luaFunctionId, AccessToken token) {
        // 获取登录后参数
        try {
            // Works on a copy so that the login fields added below do not leak into
            // ConfigManager's shared map; userId comes from the token, not the profile.
            Map<String, String> userMap = new HashMap<String, String>(ConfigManager.getInstance(getActivity()).params);
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                userMap.put("", profile.getId());
                userMap.put("nick", profile.getName());
            } else {
                userMap.put("nick", "default");
            }
            userMap.put("token", token.getToken());
            userMap.put("userId", token.getUserId());
            callBackLua(luaFunctionId, JsonHelper.toJson(userMap));
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Starts the intent returned for the configured like URL and answers "0" once startActivity
     * returns; on an exception Lua gets no reply.
     */
    public static void fbLike(int luaFunctionId) {
        // 跳转去fb点赞
        AppActivity activity = getAppActivity();
        try {
            Intent intent = a.a.a.a.a.d.a_2.a(activity, ConfigManager.getInstance(activity).config.getLikeUrl());
            activity.startActivity(intent);
            callBackLua(luaFunctionId, "0");
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Builds the link content from AppConfig before retaining the Lua function, so a failure while
     * building leaves nothing retained. Result codes sent to Lua: "0" success, "2" cancelled, "1"
     * error.
     */
    public static void fbShare(final int luaFunctionId) {
        // 调出原生的分享窗口
        AppActivity activity = getAppActivity();
        try {
            AppConfig appConfig = ConfigManager.getInstance(activity).config;
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentDescription(appConfig.getDescription());
            builder.setContentTitle(appConfig.getTitle());
            builder.setImageUrl(Uri.parse(appConfig.getImgUrl()));
            builder.setContentUrl(Uri.parse(appConfig.getContentUrl()));
            ShareLinkContent content = builder.build();
            // 注册分享回调
            retainLua(luaFunctionId);
            ShareDialog dialog = new ShareDialog(activity);
            CallbackManager callbackManager = activity.callbackManager;
            FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    callBackLua(luaFunctionId, "0");
                }

                @Override
                public void onCancel() {
                    callBackLua(luaFunctionId, "2");
                }

                @Override
                public void onError(FacebookException error) {
                    callBackLua(luaFunctionId, "1");
                }
            };
            dialog.registerCallback(callbackManager, callback);
            dialog.show(content);
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Finishes the activity, then ends the process 2222 ms later from the main looper, which
     * leaves time for the finish to proceed. Exceptions are ignored silently.
     */
    public static void exitGame() {
        // 退出游戏
        try {
            getActivity().finish();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 2222);
        } catch (Exception e) {
        }
    }

    /**
     * The path is built under the app files directory and split into parent and name, so saveName
     * may hold a subdirectory: "avatars/u1.png" gives directory files/avatars and name u1.png.
     */
    private static void savePngFile(Context context, Bitmap bitmap, String saveName, boolean circle) {
        try {
            File tmpFile = new File(context.getFilesDir().getAbsolutePath(), saveName);
            final String cacheDir = tmpFile.getParent();
            final String imageFileName = tmpFile.getName();
            if (circle) {
                Bitmap src = Bitmap.createBitmap(bitmap);
                Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(dst);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
                paint.setAntiAlias(true);
                // Clears the target to fully transparent so pixels outside the circle stay
                // transparent in the saved file.
                canvas.drawARGB(0, 0, 0, 0);
                // The radius is half the width, so a non-square image is cropped by width: for
                // 100x80 the circle has centre (50,40) and radius 50, and is cut off at the top
                // and bottom.
                canvas.drawCircle(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 2, paint);
                // SRC_IN keeps source pixels only where the circle was drawn, masking the bitmap
                // to a disc.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(src, rect, rect, paint);
                BitmapHelper.saveBitmap(dst, cacheDir, imageFileName);
            } else {
                BitmapHelper.saveBitmap(bitmap, cacheDir, imageFileName);
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * If url or fileName is missing, nothing is retained and no callback follows. On success the
     * image is saved and fileName is sent back to Lua. On failure or cancel the function is
     * released without being called.
     */
    public static void loadImage(String paramsJson, final int luaFunctionId) {
        // 下载图片并保存到本地
        try {
            final Cocos2dxActivity activity = getActivity();
            Map<String, String> map = unpackParams(paramsJson);
            String url = map.containsKey("url") ? map.get("url") : "";
            final String fileName = map.containsKey("fileName") ? map.get("fileName") : "";
            // Boolean.valueOf is true only for "true" in any letter case; "1" or "yes" give false.
            final boolean circle = Boolean.valueOf(map.containsKey("circle") ? map.get("circle") : "false");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
                retainLua(luaFunctionId);
                ImageLoader imageLoader = ImageLoader.getInstance();
                ImageLoadingListener listener = new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            try {
                                savePngFile(activity, bitmap, fileName, circle);
                                callBackLua(luaFunctionId, fileName);
                            } catch (Exception e) {
                                FlurryAgent.onError(null, null, e);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                    }
                };
                imageLoader.loadImage(url, listener);
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, String> type, which erasure
     * would otherwise lose, so Gson can build a string map.
     */
    private static Map<String, String> unpackParams(String paramsJson) {
        // 反序列化参数
        Type type = new com.google.gson.reflect.TypeToken<Map<String, String>>() {
        }.getType();
        return JsonHelper.fromJson(paramsJson, type);
    }

    /**
     * The caller's params are merged over ConfigManager's shared params, overriding them on the
     * same key, and pkg_name and an auth signature are added. No request is sent before
     * registration, and the retained function then gets no reply.
     */
    public static void reportFeedback(String paramsJson, final int luaFunctionId) {
        // 上报反馈
        final Cocos2dxActivity activity = activityRef.get();
        try {
            Map<String, String> params = unpackParams(paramsJson);
            retainLua(luaFunctionId);
            ConfigManager configManager = ConfigManager.getInstance(activity);
            ConfigManager.Callback callback = new ConfigManager.Callback() {
                @Override
                public void onResult(int state, Object object) {
                    CommonApiJson reportJson = (CommonApiJson) object;
                    try {
                        if (luaFunctionId != 0) {
                            String code = "0";
                            // This inverts the server code: a server code of 0 sends "1" (success)
                            // to Lua, and any other code or a null response sends "0".
                            if (reportJson != null && reportJson.getCode() == 0) {
                                code = "1";
                            }
                            callBackLua(luaFunctionId, code);
                        }
                    } catch (Exception e) {
                        k.b(activity, e);
                        FlurryAgent.onError(null, null, e);
                    }
                }
            };
            if (!configManager.needsRegistration()) {
                Map<String, String> requestParams = new HashMap<String, String>(configManager.params);
                requestParams.putAll(params);
                requestParams.put("pkg_name", configManager.appContext.getPackageName());
                // The signature covers every entry including pkg_name, and is computed before auth
                // itself is inserted.
                requestParams.put("auth", SignHelper.sign("", requestParams));
                configManager.request(configManager.appContext, new FeedbackCallable(configManager, requestParams), callback);
            }
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void reportUserInfo(String paramsJson) {
        // 上报用户信息
        final Cocos2dxActivity activity = activityRef.get();
        try {
            Map<String, String> params = unpackParams(paramsJson);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConfigManager.getInstance(activity);
                }
            });
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void trackPageStart(String page) {
        // 跟踪页面
        try {
            k.a(getActivity(), page);
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void trackPageEnd(String page) {
        try {
            k.b(getActivity(), page);
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void trackEvent(String eventName) {
        trackEvent(eventName, 0);
    }

    /**
     * Logs the event with the shared params. When the id is non-zero, Lua receives "Success";
     * callBackLua still ignores negative ids.
     */
    public static void trackEvent(String eventName, int luaFunctionId) {
        // 跟踪普通事件
        try {
            trackKVEvent(eventName);
            if (luaFunctionId != 0) {
                callBackLua(luaFunctionId);
            }
        } catch (Exception e) {
            k.b(getActivity(), e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * The same event name and shared param map go to Flurry and the other analytics SDKs.
     * Properties and HashMap copies are made because each SDK takes a different map type.
     */
    public static void trackKVEvent(String eventName) {
        // 跟踪KV事件（全量参数）
        try {
            final Cocos2dxActivity activity = getActivity();
            Map<String, String> map = ConfigManager.getInstance(activity).params;
            // flurry
            FlurryAgent.logEvent(eventName, map);
            // tencent stats
            Properties propKV = new Properties();
            propKV.putAll(map);
            k.a(activity, eventName, propKV);
            // appsflyer
            com.appsflyer.e.a().a(activity, eventName, new HashMap<String, Object>(map));
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Looks for the Play Store among the handlers of the market URI and targets that component
     * directly. If it is not installed, the web store page opens instead; if neither resolves, the
     * exception is reported.
     */
    public static void openAppRating() {
        // 打开应用评分页面
        final Cocos2dxActivity activity = getActivity();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            String storeName = "com.android.vending";
            boolean supLocation = false;
            PackageManager pckManager = activity.getPackageManager();
            List<ResolveInfo> resolveInfos = pckManager.queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resolveInfos) {
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                if (storeName.equals(packageName)) {
                    supLocation = true;
                    ActivityInfo storeActivity = resolveInfo.activityInfo;
                    ComponentName comp = new ComponentName(storeActivity.applicationInfo.packageName, storeActivity.name);
                    // NEW_TASK with RESET_TASK_IF_NEEDED opens the store in its own task instead
                    // of stacking it on the game.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(comp);
                    activity.startActivity(intent);
                    break;
                }
            }
            if (!supLocation) {
                // 没有安装商店app，直接跳转网页
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * A blank userId skips the ConfigManager update but is still passed to every analytics SDK.
     * The inner try keeps an SDK failure from reaching the outer handler.
     */
    public static void setLoginUserId(String userId, final boolean logined) {
        // 设置登录后的用户UID
        final Cocos2dxActivity activity = activityRef.get();
        try {
            ConfigManager configManager = ConfigManager.getInstance(activity);
            if (!TextUtils.isEmpty(userId)) {
                // Read before mid is assigned, so the decision to fetch config reflects the state
                // before this login.
                boolean shouldFetchConfig = configManager.needsRegistration();
                // 更新UID到管理器
                configManager.mid = userId;
                configManager.params.put("mid", configManager.mid);
                if (shouldFetchConfig) {
                    configManager.fetchConfig();
                }
                // Persists the id under a fixed key so it is stored beyond the in-memory params.
                configManager.saveString("_____MID____", configManager.mid);
            }
            final BaseApplication baseApplication = BaseApplication.getInstance();
            try {
                // flurry
                FlurryAgent.setUserId(userId);
                // tapjoy
                Tapjoy.setUserID(userId);
                // Cohort variable 1 records the login type: "Facebook" when logined is true,
                // "Guest" otherwise.
                Tapjoy.setUserCohortVariable(1, logined ? "Facebook" : "Guest");
                // appsflyer
                com.appsflyer.e.a();
                com.appsflyer.e.c(userId);
                // tencent stats
                com.tencent.stat.e.b(baseApplication, userId);
            } catch (Exception e) {
                FlurryAgent.onError(null, null, e);
            }
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    public static void playVideoAd(final int luaFunctionId) {
        final AppActivity activity = getAppActivity();
        try {
            trackKVEvent("playVideoAd");
            retainLua(luaFunctionId);
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(String result) {
                    callBackLua(luaFunctionId, result);
                }
            };
        } catch (Exception e) {
            k.b(activity, e);
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * When Tapjoy is not connected, "2" is answered immediately without retaining. Otherwise the
     * offer wall is shown if its content is available and ready, or else content is requested.
     */
    public static void playOffersAd(final int luaFunctionId) {
        // 展示积分墙广告，未连接时回调"2"
        try {
            if (Tapjoy.isConnected()) {
                retainLua(luaFunctionId);
                final BaseApplication baseApplication = BaseApplication.getInstance();
                // Replaces any earlier callback on the application, so only the latest request's
                // Lua function receives the result.
                baseApplication.resultCallback = new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        callBackLua(luaFunctionId, result);
                    }
                };
                try {
                    if (baseApplication.offerWall.isContentAvailable() && baseApplication.offerWall.isContentReady()) {
                        baseApplication.offerWall.showContent();
                    } else {
                        baseApplication.offerWall.requestContent();
                    }
                } catch (Exception e) {
                    FlurryAgent.onError(null, null, e);
                }
            } else {
                callBackLua(luaFunctionId, "2");
            }
        } catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }
    /**
     * Returns the ranking JSON when the server code is 0, and an empty string otherwise. Before
     * registration no request is sent and the retained function gets no reply.
     */
    public static void getUserTotalRanking(String uid, final int luaFunctionId){
        try{
            final Cocos2dxActivity activity = getActivity();
            retainLua(luaFunctionId);
            ConfigManager configManager = ConfigManager.getInstance(activity);
            ConfigManager.Callback callback = new ConfigManager.Callback() {
                @Override
                public void onResult(int state, Object object) {
                    TotalRankJson rankJson = (TotalRankJson)object;
                    try {
                        if (luaFunctionId != 0) {
                            String result = "";
                            if (rankJson != null && rankJson.getCode() == 0) {
                                result = JsonHelper.toJson(rankJson);
                            }
                            callBackLua(luaFunctionId, result);
                        }
                    } catch (Exception e) {
                        k.b(activity, e);
                        FlurryAgent.onError(null, null, e);
                    }
                }
            };
            if (!configManager.needsRegistration()) {
                Map<String, String> requestParams = new HashMap<String, String>();
                // The timestamp is in seconds: 1234567890123 ms becomes "1234567890".
                requestParams.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
                requestParams.put("uid", uid);
                requestParams.put("appkey", "teenpatti");
                // The signature covers timestamp, uid and appkey, and is computed before auth is
                // added.
                requestParams.put("auth", SignHelper.sign("", requestParams));
                configManager.request(configManager.appContext, new TotalRankingCallable(configManager, requestParams), callback);
            }
        }catch (Exception e) {
            FlurryAgent.onError(null, null, e);
        }
    }

    /**
     * Only positive ids are retained; 0 is the convention for "no callback wanted".
     */
    public static void retainLua(int luaFunctionId) {
        if (luaFunctionId > 0) {
            Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
        }
    }

    public static void callBackLua(int luaFunctionId) {
        callBackLua(luaFunctionId, "Success");
    }

    /**
     * Runs on the GL thread, where the Lua state is used, and releases right after calling, so
     * each retained id must be answered at most once. With no activity the function stays retained
     * and is never called.
     */
    public static void callBackLua(final int luaFunctionId, final String result) {
        if (luaFunctionId > 0) {
            Cocos2dxActivity activity = getActivity();
            if (activity != null) {
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                    }
                });
            }
        }
    }

    /**
     * Asks the in-app billing library whether the billing service is available for this activity's
     * context.
     */
    public static boolean isBillingSupported() {
        return BillingProcessor.isIabServiceAvailable(getActivity());
    }

    public static boolean isConnected() {
        return a.a.a.a.a.e.a.a_2.a(getActivity());
    }
}
