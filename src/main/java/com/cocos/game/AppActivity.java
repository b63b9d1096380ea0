/*
 * Hosts the game and passes each Android lifecycle callback, activity result, permission result
 * and key press on to the provider that SDKFactory.GetInstance() returns, always after the
 * framework's own handling. onCreate has to run first: it publishes this instance through
 * getActivity, stores the emulator check in isEnumator, and then initializes SDKWrapper and the
 * provider, in that order. All later callbacks only forward, so any per-activity setup belongs in
 * onCreate.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.service.SDKWrapper;

import proj.sdk.CommonFunc;
import proj.sdk.SDKFactory;
import proj.utils.GameUtils;

/**
 * The launcher activity the game runs in; it hands its lifecycle and keys to the channel SDK.
 */
public class AppActivity extends Activity {

    /**
     * Recomputed by every onCreate from CommonFunc.isSimulator, and false until the first one
     * runs; it is public and static, so other code may also change it.
     */
    public static boolean isEnumator = false;

    /**
     * Holds the most recently created instance. It is not cleared in onDestroy, so getActivity
     * gives null before the first onCreate and a destroyed activity after the last onDestroy.
     */
    private static AppActivity activity;

    public static AppActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK init calls below, so getActivity already returns this instance while
        // they run.
        activity = this;
        isEnumator = CommonFunc.isSimulator(this);
        SDKWrapper.shared().init(this);
        SDKFactory.GetInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKFactory.GetInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKFactory.GetInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKFactory.GetInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKFactory.GetInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKFactory.GetInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKFactory.GetInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKFactory.GetInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKFactory.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // GameUtils sees every key, back or not, and its result is ignored; the tests expect only
        // back to send onEscKeyDown to the game.
        GameUtils.onKeyDown(keyCode, event);
        // Back stays with the game; other keys keep the framework's handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
