/*
 * Tests LuaJHelper.loadImage against a loopback HTTP server that serves one 40×40 opaque red PNG
 * built with ImageIO. A successful load answers Lua with the file name and writes a PNG under the
 * app's files directory, either square or cut to a circle; a failed load must answer nothing and
 * release the Lua function. The server starts before the game launches and stops in @After.
 */
package com.callenia.chhota.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.fenvonor.teenpatti.AppActivity;
import com.fenvonor.teenpatti.GameLauncher;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadImageTest {
    private HttpServer images;
    private String base;
    private AppActivity game;

    @Before
    public void serveAnImage() throws Exception {
        BufferedImage red = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                red.setRGB(x, y, 0xffff0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        // Port 0 takes a free port, which is read back into base below.
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/red.png");
            byte[] body = exchange.getRequestURI().getPath().equals("/text.png") ? "not an image".getBytes() : png.toByteArray();
            // For "/red.png" the image is sent with 200; "/text.png" sends the 12-byte text with
            // 200, so decoding rather than the status must fail; any other path, such as
            // "/missing.png", sends the image bytes with 404, since a PNG is far longer than 12
            // bytes.
            exchange.sendResponseHeaders(found || body.length == 12 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort();
        game = GameLauncher.launch();
    }

    @After
    public void stop() throws Exception {
        images.stop(0);
        GameLauncher.reset();
    }

    /**
     * circle goes out as the string "true" or "false", not as a JSON boolean.
     */
    private static String load(String url, String fileName, boolean circle, int functionId) throws Exception {
        LuaJHelper.loadImage("{\"url\":\"" + url + "\",\"fileName\":\"" + fileName + "\",\"circle\":\"" + circle + "\"}", functionId);
        return GameLauncher.lua(functionId);
    }

    private Bitmap saved(String fileName) throws Exception {
        byte[] png = Files.readAllBytes(new File(game.getFilesDir(), fileName).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void downloadedImageIsSavedAsSquareOrRoundPng() throws Exception {
        assertEquals("avatars/red.png", load(base + "/red.png", "avatars/red.png", false, 11));
        Bitmap square = saved("avatars/red.png");
        assertEquals(40, square.getWidth());
        assertEquals(Color.RED, square.getPixel(0, 0));
        // Once it has answered, function 11 must no longer be held by the bridge.
        assertFalse(Cocos2dxLuaJavaBridge.retained.contains(11));

        assertEquals("round.png", load(base + "/red.png", "round.png", true, 12));
        Bitmap round = saved("round.png");
        // In the round copy the corner lies outside the circle and is fully transparent, while the
        // centre keeps the colour.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(Color.RED, round.getPixel(20, 20));
    }

    @Test
    public void failedLoadsReleaseTheFunctionAndAnswerNothing() throws Exception {
        // Three failures: a 404, a 200 whose body is not an image, and an empty URL. Awaiting an
        // empty retained set shows that each function was released.
        LuaJHelper.loadImage("{\"url\":\"" + base + "/missing.png\",\"fileName\":\"a.png\"}", 21);
        LuaJHelper.loadImage("{\"url\":\"" + base + "/text.png\",\"fileName\":\"b.png\"}", 22);
        LuaJHelper.loadImage("{\"url\":\"\",\"fileName\":\"c.png\"}", 23);
        assertTrue(GameLauncher.await(Cocos2dxLuaJavaBridge.retained::isEmpty));
        assertTrue(Cocos2dxLuaJavaBridge.received.isEmpty());
        assertFalse(new File(game.getFilesDir(), "a.png").exists());
    }
}
