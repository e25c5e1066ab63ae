/*
 * Checks the server calls that LuaJHelper and ConfigManager make from both ends: the parameter
 * maps GameLauncher.API records, each tagged with its path under "_path", and the strings Lua
 * receives per function id. Setup waits for the startup config request and then clears the log, so
 * each test sees only the requests it triggers itself. request() polls the log by path, and
 * assertSigned() recomputes "auth" from the other parameters.
 */
package com.callenia.chhota.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.callenia.chhota.entity.AppConfig;
import com.callenia.chhota.entity.JsonBaseImpl;
import com.callenia.chhota.entity.UpdateInfo;
import com.callenia.chhota.utils.JsonHelper;
import com.callenia.chhota.utils.LuaJHelper;
import com.callenia.chhota.utils.SignHelper;
import com.fenvonor.teenpatti.AppActivity;
import com.fenvonor.teenpatti.GameLauncher;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
    private static final String CONFIG = "/v1/get/config/share/";
    private AppActivity game;
    private ConfigManager manager;

    @Before
    public void launch() throws Exception {
        game = GameLauncher.launch();
        manager = ConfigManager.getInstance(game);
        // Clearing only after the startup sync has arrived keeps a late launch request out of the
        // tests that expect an empty log or a fresh sync.
        request(CONFIG);
        GameLauncher.API.requests.clear();
    }

    @After
    public void reset() throws Exception {
        GameLauncher.reset();
    }

    /** Waits up to 10 s for a request to the path; null when none comes. */
    private static Map<String, String> request(String path) throws InterruptedException {
        // await idles the main looper in 20 ms steps for up to 10 s, so null here means nothing
        // matched in that time.
        GameLauncher.await(() -> sent(path) != null);
        return sent(path);
    }

    private static Map<String, String> sent(String path) {
        for (Map<String, String> request : GameLauncher.API.requests) {
            if (path.equals(request.get("_path"))) {
                return request;
            }
        }
        return null;
    }

    /**
     * Works on a copy so the recorded request stays intact, dropping "_path", which only tags the
     * record, and "auth" itself. For {pkg_name=p, mid=u1}, SignHelper signs "mid=u1&pkg_name=p"
     * plus the secret, so map order does not matter.
     */
    private static void assertSigned(Map<String, String> request) {
        Map<String, String> signed = new HashMap<String, String>(request);
        signed.remove("_path");
        String auth = signed.remove("auth");
        assertEquals(SignHelper.sign("", signed), auth);
    }

    @Test
    public void pushIdStartsTheSignedConfigSyncWhichALaterManagerReadsBack() throws Exception {
        // Blanking osglid first means the sync can only carry the id that the push delivers.
        manager.params.put("osglid", "");
        ((com.callenia.chhota.App) game.getApplication()).onPushReceived("push-7");

        Map<String, String> sync = request(CONFIG);
        assertEquals("push-7", sync.get("osglid"));
        assertEquals(manager.params.get("mid"), sync.get("mid"));
        assertEquals(game.getPackageName(), sync.get("pkg_name"));
        assertSigned(sync);
        // Gives the response 500 ms to be saved before the JSON stored under the config key is
        // read back from the default preferences.
        GameLauncher.settle(500);
        String saved = PreferenceManager.getDefaultSharedPreferences(game).getString("____APP_CONFIG____", "");
        assertEquals("Cards tonight?", JsonHelper.<AppConfig>fromJson(saved, AppConfig.class).getTitle());

        // Clearing the ConfigManager singleton forces a new manager, so these URLs can only come
        // from the preferences the sync saved.
        GameLauncher.reset();
        AppConfig later = ConfigManager.getInstance(game).config;
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvonor.patti&referrer=share", later.getContentUrl());
        assertEquals("https://www.example.com/like-page", later.getLikeUrl());
    }

    @Test
    public void loginUserIdIsSavedAsMidAndSyncsOnlyWhenNotRegistered() throws Exception {
        manager.params.put("mid", "");
        LuaJHelper.setLoginUserId("u42", true);
        assertEquals("u42", request(CONFIG).get("mid"));
        assertEquals("u42", PreferenceManager.getDefaultSharedPreferences(game).getString("_____MID____", ""));

        GameLauncher.API.requests.clear();
        // With the flag false the mid parameter still changes, yet nothing is sent within 500 ms.
        LuaJHelper.setLoginUserId("u43", false);
        GameLauncher.settle(500);
        assertEquals("u43", manager.params.get("mid"));
        assertEquals(0, GameLauncher.API.requests.size());
    }

    @Test
    public void commonParamsReachLuaAsJson() {
        // The anonymous TypeToken subclass keeps Map<String, String> at runtime, so Gson yields a
        // map that equals can compare with params.
        Map<String, String> params = JsonHelper.fromJson(LuaJHelper.getCommonParams(), new TypeToken<Map<String, String>>() { }.getType());
        assertEquals(manager.params, params);
    }

    @Test
    public void rankingReachesLuaInTheServersNamesAndEmptyOnAnErrorCode() throws Exception {
        LuaJHelper.getUserTotalRanking("1001", 5);
        String ranking = GameLauncher.lua(5);
        // Matching fragments fixes the field names and their order inside "yours" and the start of
        // "total" without pinning the whole answer.
        assertTrue(ranking, ranking.contains("\"yours\":{\"chips\":52000,\"nick\":\"Asha\",\"avatar_id\":3,"
                + "\"avatar\":\"https://www.example.com/a/1001.png\",\"index\":3}"));
        assertTrue(ranking, ranking.contains("\"total\":[{\"chips\":91000,\"nick\":\"Ravi\""));
        assertSigned(request("/v1/game/ranking/total/"));

        LuaJHelper.getUserTotalRanking("", 6);
        assertEquals("", GameLauncher.lua(6));
    }

    @Test
    public void feedbackCarriesLuaFieldsWithTheCommonParamsAndAnswersItsCode() throws Exception {
        LuaJHelper.reportFeedback("{\"content\":\"Too slow\",\"contact\":\"a@example.com\"}", 7);
        // Awaiting the Lua answer first means the request is already logged; the Lua fields arrive
        // merged with the common params and are signed together.
        assertEquals("1", GameLauncher.lua(7));
        Map<String, String> sent = request("/v1/user/feedback/");
        assertEquals("Too slow", sent.get("content"));
        assertEquals("a@example.com", sent.get("contact"));
        assertEquals(manager.params.get("mid"), sent.get("mid"));
        assertEquals(game.getPackageName(), sent.get("pkg_name"));
        assertSigned(sent);

        LuaJHelper.reportFeedback("{\"contact\":\"a@example.com\"}", 8);
        assertEquals("0", GameLauncher.lua(8));
    }

    @Test
    public void appUpdateFillsUpdateInfoFromTheServersNames() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkg_name", game.getPackageName());
        // toBlocking().first() waits for the first emitted response, so this checks only the field
        // mapping into UpdateInfo, outside LuaJHelper.
        JsonBaseImpl<UpdateInfo> answer = manager.api.appUpdate(params).toBlocking().first().body();
        UpdateInfo info = answer.getData();
        assertEquals(8, info.getVersionCode());
        assertEquals("1.0.8", info.getVersionName());
        assertEquals("com.fenvonor.patti", info.getPkgName());
        assertEquals("https://www.example.com/download/game-1.0.8.apk", info.getApkUrl());
    }

    @Test
    public void noRequestWhenNotRegisteredOrOffline() throws Exception {
        // An empty push id stops fetchConfig; once it is set, going offline stops both fetchConfig
        // and feedback. The 500 ms settle gives any stray call time to show up before both logs
        // are checked.
        manager.params.put("osglid", "");
        manager.fetchConfig();
        manager.params.put("osglid", "push-1");
        GameLauncher.offline(game);
        manager.fetchConfig();
        LuaJHelper.reportFeedback("{\"content\":\"x\"}", 9);
        GameLauncher.settle(500);
        assertEquals(0, GameLauncher.API.requests.size());
        assertTrue(Cocos2dxLuaJavaBridge.received.isEmpty());
    }
}
