/*
 * Covers the device-side jobs of the launched game: analytics fan-out of events, pages, sessions
 * and the user id; the offer-wall answer codes; push id and mid set-up; reading the channel id
 * from an APK entry; and the window, vibration, rating, connectivity and exit calls made through
 * LuaJHelper. Each test relies on launch() in @Before and reset() in @After so that it starts like
 * a fresh process.
 */
package com.fenvonor.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.utils.LuaJHelper;
import com.fenvonor.teenpatti.AppActivity;
import com.fenvonor.teenpatti.GameLauncher;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private AppActivity game;
    private BaseApplication app;

    @Before
    public void launch() {
        game = GameLauncher.launch();
        app = BaseApplication.getInstance();
    }

    @After
    public void reset() throws Exception {
        GameLauncher.reset();
    }

    @Test
    public void eventsPagesSessionsAndUserIdReachEveryAnalyticsService() throws Exception {
        Map<String, String> params = ConfigManager.getInstance(game).params;
        // One trackEvent call must reach all three analytics libraries with the common params map
        // as the event parameters and answer "Success" to the Lua function.
        LuaJHelper.trackEvent("table_joined", 71);
        assertEquals("Success", GameLauncher.lua(71));
        assertEquals(params, FlurryAgent.events.get("table_joined"));
        assertEquals(params, com.tencent.stat.k.events.get("table_joined"));
        assertEquals(params, com.appsflyer.e.events.get("table_joined"));

        LuaJHelper.trackPageStart("lobby");
        LuaJHelper.trackPageEnd("lobby");
        // Pages are logged in call order, as "+name" for a start and "-name" for an end.
        assertEquals("[+lobby, -lobby]", com.tencent.stat.k.pages.toString());
        assertTrue(FlurryAgent.sessionActive && com.tencent.stat.k.sessionActive);
        // Sessions are open after launch; pausing the activity through its controller must close
        // both.
        GameLauncher.running.pause();
        assertFalse(FlurryAgent.sessionActive || com.tencent.stat.k.sessionActive);

        // The flag picks the cohort at index 1: false gives "Guest" and true gives "Facebook".
        // Afterwards every service holds the last id, "u6".
        LuaJHelper.setLoginUserId("u5", false);
        assertEquals("Guest", Tapjoy.cohorts.get(1));
        LuaJHelper.setLoginUserId("u6", true);
        assertEquals("Facebook", Tapjoy.cohorts.get(1));
        for (String userId : new String[] {FlurryAgent.userId, Tapjoy.userId, com.appsflyer.e.userId, com.tencent.stat.e.userId}) {
            assertEquals("u6", userId);
        }
    }

    @Test
    public void offerWallAnswersOnDismissOrFailureOrWhenNotConnected() throws Exception {
        assertTrue(Tapjoy.isConnected());
        TJPlacement shown = app.offerWall;
        // An answer of "0" comes with the placement replaced by a new one whose content is already
        // ready.
        LuaJHelper.playOffersAd(61);
        assertEquals("0", GameLauncher.lua(61));
        assertNotSame(shown, app.offerWall);
        assertTrue(app.offerWall.isContentReady());

        GameLauncher.offline(game);
        LuaJHelper.playOffersAd(62);
        assertEquals("2", GameLauncher.lua(62));

        // The private static connected flag is cleared by reflection. The network is still off
        // from the step above, so call 63 meets both conditions.
        Field connected = Tapjoy.class.getDeclaredField("connected");
        connected.setAccessible(true);
        connected.set(null, false);
        LuaJHelper.playOffersAd(63);
        assertEquals("2", GameLauncher.lua(63));

        LuaJHelper.playVideoAd(64);
        assertTrue(FlurryAgent.events.containsKey("playVideoAd"));
    }

    @Test
    public void pushIdAndMidAreGeneratedKeptAndSaved() {
        Map<String, String> params = ConfigManager.getInstance(game).params;
        // The push id saved in the "onesignal" preferences must be non-empty and must match both
        // the osglid param and the copy in the default preferences.
        String pushId = game.getSharedPreferences("onesignal", Context.MODE_PRIVATE).getString("push_id", "");
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, params.get("osglid"));
        assertEquals(pushId, PreferenceManager.getDefaultSharedPreferences(game).getString("_____ONESIGNALID____", ""));
        assertEquals(com.tencent.a.b.c_2.a(game), params.get("mid"));
    }

    @Test
    public void channelIdIsReadFromTheApkEntryAndCachedOnlyWhenFound() throws Exception {
        // Launch logged channel 0 because the test APK has no channel entry; the temporary zip
        // names its entry "META-INF/" plus the Base64 of "37" plus the suffix.
        assertEquals("CHN:0", ShadowLog.getLogsForTag("INIT").get(0).msg);
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/" + Base64.encodeToString("37".getBytes(), Base64.NO_WRAP) + ".fenvonor"));
        }
        // Overriding getPackageCodePath points the reader at the temporary zip, and returning this
        // from getApplicationContext keeps that override even when the application context is
        // asked for. Its preferences are the application's, which the game shares.
        Context withEntry = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };
        // A miss returns 0 and leaves the cache key unset, so -1 comes back; a hit returns 37 and
        // stores it.
        assertEquals(0, ChannelReader.readChannelId(game, ".fenvonor"));
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(game).getInt("l3yn45", -1));
        assertEquals(37, ChannelReader.readChannelId(withEntry, ".fenvonor"));
        assertEquals(37, PreferenceManager.getDefaultSharedPreferences(game).getInt("l3yn45", -1));
    }

    @Test
    public void deviceJobs() throws Exception {
        // Masking keeps only the two bits under test and ignores any other system UI flags.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, game.getWindow().getDecorView().getSystemUiVisibility() & hidden);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        LuaJHelper.vibrate(300);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records the requested duration and whether it is still running.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isVibrating());
        LuaJHelper.cancelVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        // With nothing resolving the market: URI, rating falls back to the web store page; once a
        // store activity resolves it, the intent goes to that package.
        LuaJHelper.openAppRating();
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvonor.patti",
                shadowOf(game).getNextStartedActivity().getDataString());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvonor.patti")), store);
        LuaJHelper.openAppRating();
        assertEquals("com.android.vending", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());

        // isConnected reflects the network being removed just before; exitGame must finish the
        // activity.
        assertTrue(LuaJHelper.isConnected());
        GameLauncher.offline(game);
        assertFalse(LuaJHelper.isConnected());
        LuaJHelper.exitGame();
        assertTrue(game.isFinishing());
    }
}
