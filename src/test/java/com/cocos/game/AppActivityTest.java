/*
 * Robolectric tests that start AppActivity through Launch.app, which first clears the kept SDK
 * calls, the scripts and the provider. They check that startup uses the application and channel
 * provider set up for the package, and that each lifecycle call, activity result and permission
 * result reaches the channel SDK with the activity as its first argument. They also check that
 * only back sends an event to the game, and that the emulator answer follows Build.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import proj.sdk.JingKeSDKProvider;
import proj.sdk.MyApplication;
import proj.sdk.SDKFactory;
import proj.utils.GameUtils;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsUpTheChannelSdkUnderTheManifest() {
        AppActivity activity = Launch.app().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("com.jaldefen.jk", activity.getPackageName());
        assertEquals(activity, AppActivity.getActivity());
        assertTrue(SDKFactory.Instance instanceof JingKeSDKProvider);
        // init is kept with no arguments, so its first argument list is empty.
        assertEquals(List.of(), Launch.calls("init").get(0));
        assertEquals(activity, Launch.calls("onCreate").get(0).get(0));
        // Called only to idle the main looper, so that queued game-thread tasks run before
        // getPhoneNotchInfo is counted.
        Launch.scripts();
        assertEquals(1, Launch.calls("getPhoneNotchInfo").size());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<AppActivity> app = Launch.app();
        AppActivity activity = app.get();
        app.pause().stop().restart().resume();
        activity.onActivityResult(5, -1, new Intent());
        activity.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        app.pause().stop().destroy();
        for (String method : Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy")) {
            // The message names the method whose first call did not carry this activity.
            assertEquals(method, activity, Launch.calls(method).get(0).get(0));
        }
        // The launch's start, then the restart, reported as a start, and its own start.
        assertEquals(3, Launch.calls("onStart").size());
        // The Intent is left out, so only the activity and the two codes are compared.
        assertEquals(Arrays.asList(activity, 5, -1), Launch.calls("onActivityResult").get(0).subList(0, 3));
        // The permission and result arrays are left out of the comparison.
        assertEquals(Arrays.asList(activity, 7), Launch.calls("onRequestPermissionsResult").get(0).subList(0, 2));
    }

    @Test
    public void backReachesTheGameAndOtherKeysDoNot() {
        AppActivity activity = Launch.app().get();
        // Back returns true whatever the framework would answer.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Both keys reached the SDK (see the next check), but only back sent a script to the game.
        assertEquals(List.of("gm.platform.callts('{\"_op\":\"onEscKeyDown\"}')"), Launch.scripts());
        assertEquals(2, Launch.calls("onKeyDown").size());
    }

    @Test
    public void checkEmulatorTellsTheGameWhatBuildSays() {
        // Expected answers: 2 under Robolectric's default Build, then 1 once the hardware reads
        // "ranchu". The second launch's onCreate recomputes isEnumator.
        Launch.app();
        GameUtils.calljava("{\"_op\":\"checkEmulator\"}");
        ShadowBuild.setHardware("ranchu");
        Launch.app();
        GameUtils.calljava("{\"_op\":\"checkEmulator\"}");
        assertEquals(Arrays.asList(
                "gm.platform.callts('{\"_op\":\"checkEmulator\",\"isEnumator\":2}')",
                "gm.platform.callts('{\"_op\":\"checkEmulator\",\"isEnumator\":1}')"), Launch.scripts());
    }
}
