// Stand-in for the channel SDK JKSdk, a sign-in and billing service that is not rebuilt here.
// Each call is logged and kept (method, then arguments) for the start and the tests to read.
// Logins succeed with a fresh id and no real account; payments always answer unpaid.
package com.jinke.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JKSdk {

    public static final List<List<Object>> calls = new ArrayList<>();

    private static Listener.LoginListener loginListener;
    private static Listener.PayListener payListener;

    private static void keep(String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
        Log.d("JKSdk", method + Arrays.deepToString(args));
    }

    public static void init() {
        keep("init");
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        keep("onCreate", activity, savedInstanceState);
    }

    public static void setLoaderListener(Listener.LoaderListener listener) {
        keep("setLoaderListener");
        listener.onSuccess();
    }

    public static void setLoginListener(Listener.LoginListener listener) {
        keep("setLoginListener");
        loginListener = listener;
    }

    public static void setPayListener(Listener.PayListener listener) {
        keep("setPayListener");
        payListener = listener;
    }

    public static String getPhoneNotchInfo() {
        keep("getPhoneNotchInfo");
        return "no notch";
    }

    public static void showLogin(Activity activity) {
        keep("showLogin", activity);
        try {
            JSONObject login = new JSONObject();
            login.put("open_id", UUID.randomUUID().toString());
            login.put("access_token", UUID.randomUUID().toString());
            loginListener.onSuccess(0, login.toString());
        } catch (JSONException e) {
            loginListener.onFail(-1, e.toString());
        }
    }

    public static void logout() {
        keep("logout");
        loginListener.onLogout(0, "logout");
    }

    public static void launchPay(String roleId, String orderId, String extrasParams, int price, String currency,
                                 int productId, String roleId2, String openId, String roleName, int serverIndex,
                                 int level, int vip, String productDesc) {
        keep("launchPay", roleId, orderId, extrasParams, price, currency, productId, roleId2, openId, roleName,
                serverIndex, level, vip, productDesc);
        payListener.onFail(-1, "unpaid: no billing service here");
    }

    public static void customizeEvent(int eventId, String data) {
        keep("customizeEvent", eventId, data);
    }

    public static void showPrivacyAgreement(String arg) {
        keep("showPrivacyAgreement", arg);
    }

    public static void onStart(Activity activity) {
        keep("onStart", activity);
    }

    public static void onResume(Activity activity) {
        keep("onResume", activity);
    }

    public static void onPause(Activity activity) {
        keep("onPause", activity);
    }

    public static void onStop(Activity activity) {
        keep("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        keep("onDestroy", activity);
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        keep("onKeyDown", activity, keyCode);
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        keep("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        keep("onActivityResult", activity, requestCode, resultCode, data);
    }
}
