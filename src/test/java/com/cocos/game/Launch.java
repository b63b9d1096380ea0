package com.cocos.game;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.jinke.track.JKSdk;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import proj.sdk.SDKFactory;
import proj.utils.GameUtils;

/**
 * Launches the app afresh for a test: the statics that outlive one test are cleared first.
 */
public final class Launch {

    public static ActivityController<AppActivity> app() {
        JKSdk.calls.clear();
        CocosJavascriptJavaBridge.scripts.clear();
        SDKFactory.Instance = null;
        GameUtils.roleJson = new JSONObject();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The scripts that reached the game, once the game thread has run. */
    public static List<String> scripts() {
        ShadowLooper.idleMainLooper();
        return CocosJavascriptJavaBridge.scripts;
    }

    /** JKSdk's kept calls of one method, each as its argument list. */
    public static List<List<Object>> calls(String method) {
        return JKSdk.calls.stream().filter(call -> call.get(0).equals(method))
                .map(call -> call.subList(1, call.size())).collect(Collectors.toList());
    }
}
