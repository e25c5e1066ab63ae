/*
 * Sets up the shared ConfigManager and the image loader at startup, and feeds push ids into the
 * request params. onCreate creates the singleton and starts a config fetch. onPushReceived adds
 * the push id and fetches if a fetch was blocked before. It also saves the id under the preference
 * key the ConfigManager constructor reads back.
 */
package com.callenia.chhota;

import android.text.TextUtils;

import com.callenia.chhota.config.ConfigManager;
import com.flurry.android.FlurryAgent;
import com.fenvonor.init.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        ConfigManager manager = ConfigManager.getInstance(this);
        ConfigManager.resetInitialized();
        manager.fetchConfig();

        try {
            // A failing image loader setup is only reported to Flurry, so startup continues
            // without it.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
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
            // This is read before the id is put, so it records whether fetches were blocked;
            // fetchConfig then rechecks with the new id in place.
            boolean shouldFetchConfig = manager.needsRegistration();
            manager.params.put("osglid", pushId);
            if (shouldFetchConfig) {
                manager.fetchConfig();
            }
            manager.saveString("_____ONESIGNALID____", pushId);
        }
    }
}
