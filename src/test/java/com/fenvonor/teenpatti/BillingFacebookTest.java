/*
 * Tests in-app billing and the Facebook calls from the Lua side. Purchases run against the
 * PlayStoreBilling service bound in GameLauncher.launch(): buy() sends the Lua request, and
 * storeAnswers() waits for the store's buy screen, checks it and hands the result back through
 * onActivityResult. Login, share and invite screens are read from ShadowActivity and answered
 * through answer(). The share and invite tests first wait until the config sync has supplied the
 * title that those screens carry.
 */
package com.fenvonor.teenpatti;

import static com.facebook.share.widget.ShareDialog.ACTION_SHARE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;

import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.utils.LuaJHelper;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.flurry.android.FlurryAgent;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingFacebookTest {
    private AppActivity game;
    private ShadowActivity screens;

    @Before
    public void launch() {
        game = GameLauncher.launch();
        screens = shadowOf(game);
    }

    @After
    public void reset() throws Exception {
        GameLauncher.reset();
    }

    /**
     * Builds the Lua request JSON by concatenation; an empty tradeNo is passed through unchanged.
     */
    private static void buy(String productId, String tradeNo, int functionId) {
        LuaJHelper.purchaseProduct("{\"productId\":\"" + productId + "\",\"tradeNo\":\"" + tradeNo + "\"}", functionId);
    }

    /** Answers the store's purchase screen for the product, as the store would. */
    private void storeAnswers(String productId, int resultCode, Intent data) throws Exception {
        // The buy screen may start only after background work, so it is awaited; its action and
        // product are checked before the result is delivered with the request code the activity
        // handles.
        assertTrue(GameLauncher.await(() -> screens.peekNextStartedActivity() != null));
        Intent screen = screens.getNextStartedActivity();
        assertEquals(PlayStoreBilling.ACTION_BUY, screen.getAction());
        assertEquals(productId, screen.getStringExtra("productId"));
        game.onActivityResult(32459, resultCode, data);
    }

    @Test
    public void unpaidPurchaseAnswersTheStoresErrorOnce() throws Exception {
        // A cancelled screen with RESPONSE_CODE 1 answers {"code":"1"}, clears the pending
        // callback id and still leaves the trade number stored under the product id.
        buy("chips_100", "T1", 31);
        storeAnswers("chips_100", Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals("{\"code\":\"1\"}", GameLauncher.lua(31));
        assertEquals(0, game.pendingCallbackId);
        assertEquals("T1", PreferenceManager.getDefaultSharedPreferences(game).getString("chips_100", null));

        // The second buy has an empty trade number and id 32. After 200 ms Lua still holds a
        // single answer, so function 31 was not answered again and 32 received nothing.
        buy("chips_100", "", 32);
        GameLauncher.settle(200);
        assertEquals(1, Cocos2dxLuaJavaBridge.received.size());
    }

    @Test
    public void ownedProductIsConsumedBeforeItIsBoughtAgainAndAPurchaseNeedsTheStoresSignature() throws Exception {
        // A product the store already reports as owned is answered at once with code 0 and its
        // token, without a buy screen.
        GameLauncher.store.own("chips_500", "tok-2");
        buy("chips_500", "T2", 33);
        assertEquals("{\"code\":\"0\",\"productId\":\"chips_500\",\"token\":\"tok-2\"}", GameLauncher.lua(33));

        // Buying it again first consumes tok-2 and then opens the screen; with this signature the
        // purchase answers code 102 rather than 0, and the trade number is still saved.
        buy("chips_500", "T3", 34);
        assertEquals(Collections.singletonList("tok-2"), GameLauncher.store.consumed);
        storeAnswers("chips_500", Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"chips_500\",\"purchaseToken\":\"tok-3\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk"));
        assertEquals("{\"code\":\"102\"}", GameLauncher.lua(34));
        assertEquals("T3", PreferenceManager.getDefaultSharedPreferences(game).getString("chips_500", null));

        GameLauncher.store.own("chips_50", "tok-5");
        // Reloading the owned purchases lets consumeProduct find tok-5, which becomes the second
        // token consumed.
        game.billingProcessor.loadOwnedPurchasesFromGoogle();
        LuaJHelper.consumeProduct("chips_50");
        assertEquals("tok-5", GameLauncher.store.consumed.get(1));
        assertNull(PreferenceManager.getDefaultSharedPreferences(game).getString("", null));
    }

    @Test
    public void billingIsSupportedOnlyWhereTheStoreServiceResolves() {
        // Support depends on whether the billing bind intent, limited to the store's package,
        // resolves to a service.
        assertFalse(LuaJHelper.isBillingSupported());
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "BillingService";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), store);
        assertTrue(LuaJHelper.isBillingSupported());
    }

    /**
     * Takes the next screen started for a result, checks its action, delivers the result to it and
     * returns it so that callers can read its extras.
     */
    private Intent answer(String action, int resultCode, Intent data) {
        Intent screen = screens.getNextStartedActivityForResult().intent;
        assertEquals(action, screen.getAction());
        screens.receiveResult(screen, resultCode, data);
        return screen;
    }

    @Test
    public void loginAnswersTheSignedInUserOrCancelOrErrorAndLogoutForgetsIt() throws Exception {
        // RESULT_CANCELED answers "cancelled" and RESULT_FIRST_USER answers "error"; RESULT_OK
        // with a token, user id and name answers JSON carrying them plus the app key.
        LuaJHelper.fbLogin(41);
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", GameLauncher.lua(41));
        LuaJHelper.fbLogin(42);
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_FIRST_USER, null);
        assertEquals("error", GameLauncher.lua(42));

        LuaJHelper.fbLogin(43);
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent().putExtra("access_token", "tok-1")
                .putExtra("user_id", "fb-9").putExtra("name", "Nia"));
        String user = GameLauncher.lua(43);
        assertTrue(user, user.contains("\"token\":\"tok-1\"") && user.contains("\"userId\":\"fb-9\"")
                && user.contains("\"nick\":\"Nia\"") && user.contains("\"appkey\":\"teenpatti\""));
        // With a token now current, login 44 answers the same JSON without any screen being
        // answered, and a key-value event leaves the token out of its logged parameters.
        LuaJHelper.fbLogin(44);
        assertEquals(user, GameLauncher.lua(44));
        LuaJHelper.trackKVEvent("signed_in");
        assertFalse(FlurryAgent.events.get("signed_in").containsKey("token"));

        // Logout answers "Success" and clears the current access token.
        LuaJHelper.fbLogout(45);
        assertEquals("Success", GameLauncher.lua(45));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareAndLikeUseTheSyncedConfig() throws Exception {
        ConfigManager manager = ConfigManager.getInstance(game);
        // The title only arrives with the config sync after launch, so it is awaited before any
        // share is built.
        assertTrue(GameLauncher.await(() -> "Cards tonight?".equals(manager.config.getTitle())));
        // Share answers "0" for RESULT_OK, "2" for a cancel and "1" for RESULT_FIRST_USER.
        LuaJHelper.fbShare(51);
        Intent shared = answer(ACTION_SHARE, Activity.RESULT_OK, new Intent());
        assertEquals("Cards tonight?", shared.getStringExtra("title"));
        assertEquals("https://www.example.com/share-card.png", shared.getStringExtra("image"));
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvonor.patti&referrer=share", shared.getStringExtra("link"));
        assertEquals("0", GameLauncher.lua(51));
        LuaJHelper.fbShare(52);
        answer(ACTION_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals("2", GameLauncher.lua(52));
        LuaJHelper.fbShare(53);
        answer(ACTION_SHARE, Activity.RESULT_FIRST_USER, null);
        assertEquals("1", GameLauncher.lua(53));

        // Like opens the synced like URL and answers "0" without waiting for a result.
        LuaJHelper.fbLike(55);
        assertEquals("https://www.example.com/like-page", screens.getNextStartedActivity().getDataString());
        assertEquals("0", GameLauncher.lua(55));
    }

    @Test
    public void invitesShowTheRequestScreenWithTheSyncedConfigAndTheirFilter() throws Exception {
        ConfigManager manager = ConfigManager.getInstance(game);
        assertTrue(GameLauncher.await(() -> "Cards tonight?".equals(manager.config.getTitle())));
        LuaJHelper.fbInviteFriends();
        Intent invite = screens.getNextStartedActivityForResult().intent;
        assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, invite.getAction());
        assertEquals("Cards tonight?", invite.getStringExtra("title"));
        assertEquals("A table is waiting for you.", invite.getStringExtra("message"));
        // The two invite calls differ only in the filter: existing app users for fbInviteFriends
        // and non-users for fbInviteNewFriends.
        assertEquals("APP_USERS", invite.getStringExtra("filters"));
        LuaJHelper.fbInviteNewFriends();
        assertEquals("APP_NON_USERS", screens.getNextStartedActivityForResult().intent.getStringExtra("filters"));
    }
}
