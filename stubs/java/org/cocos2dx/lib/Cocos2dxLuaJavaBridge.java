// Stand-in for the Cocos2d-x Lua bridge (no Lua runs here): records and logs what Lua would receive.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Cocos2dxLuaJavaBridge {
    /** What Lua received, in order, as "functionId:value". */
    public static final List<String> received = new CopyOnWriteArrayList<String>();
    /** The Lua functions that Java holds on to. */
    public static final Set<Integer> retained = ConcurrentHashMap.newKeySet();

    private Cocos2dxLuaJavaBridge() {
    }

    public static int retainLuaFunction(int luaFunctionId) {
        retained.add(luaFunctionId);
        // Always 1 here; the real bridge returns the function's retain count.
        return 1;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        retained.remove(luaFunctionId);
        return 0;
    }

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        received.add(luaFunctionId + ":" + value);
        Log.i("Lua", "function " + luaFunctionId + " received: " + value);
        return 0;
    }
}
