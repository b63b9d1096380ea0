/*
 * Connects the game's SDK layer to JKSdk. Login, payment, logout, custom events and activity
 * lifecycle calls go to JKSdk, and its results come back into the game through GameUtils. init
 * must run first: it registers this instance with SDKFactory and calls onCreate, which starts
 * JKSdk and installs its listeners. A successful login stores open_id in the static openId, which
 * pay passes on, and a logout callback clears it and returns to the main menu.
 */
package proj.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.game.AppActivity;
import com.cocos.service.SDKWrapper;
import com.jinke.track.JKSdk;
import com.jinke.track.Listener.LoaderListener;
import com.jinke.track.Listener.LoginListener;
import com.jinke.track.Listener.PayListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import proj.utils.GameUtils;

public class JingKeSDKProvider extends SDKProvider {
    /**
     * Set by init from the same context as mCon; init casts that context to Activity, so it must
     * be one.
     */
    Activity mAct;

    Context mCon;
    boolean selfLogout = false;
    public long clickLoginTime = 0;
    /**
     * Static, so every instance shares it; it stays null until a login succeeds and becomes null
     * again on a logout callback, and pay sends whatever it holds.
     */
    static String openId;
    static Map<Integer, String> umap = new HashMap<>();

    static {
        umap.put(419, "90000");
        umap.put(50, "90001");
        umap.put(48, "90002");
        umap.put(69, "90003");
        umap.put(60, "90004");
        umap.put(63, "90005");
        umap.put(59, "90006");
        umap.put(32, "90007");
        umap.put(62, "90008");
    }

    /**
     * After this, SDKFactory.GetInstance returns this object. The intent's extras may be null, and
     * onCreate receives them as the saved state.
     */
    @Override
    public void init(Context context) {
        Log.d("cocos", "init");
        SDKFactory.Instance = this;
        this.mAct = (Activity) context;
        this.mCon = context;
        onCreate(SDKWrapper.shared().getActivity(), mAct.getIntent().getExtras());

    }

    @Override
    public void login(String str, Activity activity, Context context) {
        // Calls within 2000 ms of the last accepted one return at once, e.g. one 1500 ms later;
        // rejected calls do not move clickLoginTime, so repeated taps cannot extend the wait.
        if (System.currentTimeMillis() - this.clickLoginTime < 2000) {
            return;
        }
        try {
            this.clickLoginTime = System.currentTimeMillis();
            JKSdk.showLogin(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ppxy", "ex: " + e.toString());
        }
    }

    /**
     * data needs at least nine colon-separated fields, and fields 0 and 1 are not read; fewer
     * fields throw before the try, so the caller gets the exception.
     */
    @Override
    public void pay(String data, Activity activity) {
        Log.d("jingkeisdk", "pay info : " + data);
        String infos[] = data.split(":");
        String serverId, orderId, roleId, productId, rmbStr, productName, productDesc, extrasParams;
        serverId = infos[2];
        orderId = infos[3];
        roleId = infos[4];
        productId = infos[5];
        rmbStr = infos[6];
        productName = infos[7];
        productDesc = infos[8];
        // Joins six fields with '#', e.g. "s1#o9#r7#p3#6#Gem", as the extra parameters.
        extrasParams = serverId + "#" + orderId + "#" + roleId + "#" + productId + "#" + rmbStr + "#" + productName;
        // A non-numeric product id fails Integer.parseInt here, is caught, and no payment starts.
        try {
            // The price must be a whole amount: "6" and "6.00" give 6; "6.50" throws, the exception
            // is caught, and no payment starts.
            int rmb = new BigDecimal(rmbStr).intValueExact();
            // The order id sent is the server id with the current millis appended, e.g. "s1" and
            // 1234 give "s11234". A missing role_name sends m_strName instead.
            JKSdk.launchPay(roleId, serverId + System.currentTimeMillis(), extrasParams,
                    rmb, "CNY", Integer.parseInt(productId),
                    roleId, openId,
                    GameUtils.roleJson.optString("role_name", GameUtils.m_strName),
                    0,
                    GameUtils.m_lv,
                    GameUtils.m_vip, productDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failure is only logged; the game is reset in the login listener's onLogout, not here.
     */
    @Override
    public void logout(Activity activity) {
        selfLogout = true;
        try {
            JKSdk.logout();
        } catch (Exception e) {
            Log.d("xray", "ex: " + e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void ExInterface(final String Info, final Activity act) {
        // The format is "command:arg"; the arg is all after the first ':', so a URL stays whole.
        // privacyAgreement without an arg throws, because it is outside any try.
        String[] infos = Info.split(":", 2);
        String command = infos[0];
        switch (command) {
            case "ulog"://自定义事件
                try {
                    // The argument is Base64 of UTF-8 JSON; a decode or parse error is caught and
                    // the event dropped.
                    String result = new String(Base64.decode(infos[1], Base64.DEFAULT), "utf-8");
                    Log.d("Cocos_ulog", result);
                    JSONObject j = new JSONObject(result);
                    // _evn must be an integer; it becomes the event id and is removed, so
                    // {"_evn":5,"a":1} gives customizeEvent(5, '{"a":1}').
                    int evnId = j.getInt("_evn");
                    j.remove("_evn");
                    String jsonStr = j.toString();
                    Log.d("Cocos_ulog_jsonStr", jsonStr);
                    JKSdk.customizeEvent(evnId, jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unlike logout(), this neither sets selfLogout nor catches exceptions.
            case "logout":
                JKSdk.logout();
                break;
            case "privacyAgreement"://隐私协议
                JKSdk.showPrivacyAgreement(infos[1]);
                break;
            default:
                break;
        }
    }

    /**
     * JKSdk.init runs before JKSdk.onCreate, and all three listeners are set before this returns.
     */
    @Override
    public void onCreate(Activity curActivity, Bundle savedInstanceState) {
        super.onCreate(curActivity, savedInstanceState);
        Log.d("cocos", "onCreate");
        JKSdk.init();
        JKSdk.onCreate(curActivity, savedInstanceState);
        JKSdk.setLoaderListener(new LoaderListener() {
            @Override
            public void onSuccess() {
                Log.i("xyz", "jksdk load success");
                // Posting twice delays the notch query by two turns of the UI thread's queue; the
                // result is only logged.
                curActivity.getWindow().getDecorView().post(new Runnable() {//延迟
                    @Override
                    public void run() {
                        curActivity.getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                String notch = JKSdk.getPhoneNotchInfo();
                                Log.i("xyz", "notch:" + notch);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail() {
                Log.i("xyz", "jksdk load fail");
            }
        });
        JKSdk.setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i("xyz", "jksdk login success");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // openId is stored before access_token is checked, so if that key is missing,
                    // the exception skips loginJump while openId stays set.
                    openId = jsonObject.getString("open_id");

                    jsonObject.getString("access_token");
                    GameUtils.loginJump(jsonObject.toString(), "aaa");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("xyz", "jksdk login fail:" + s);
            }

            @Override
            public void onLogout(int i, String s) {
                Log.d("Cocos", "jksdk logout success:" + s);
                // Until the next login, pay sends a null open id.
                openId = null;
                GameUtils.backToMainMenu(null);
            }
        });
        JKSdk.setPayListener(new PayListener() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i("xyz", "jksdk pay success:" + s);
            }

            @Override
            public void onFail(int i, String s) {
                Log.i("xyz", "jksdk pay fail:" + s);
            }

            @Override
            public void onProcessing(int i, String s) {
            }

            @Override
            public void onCancel(int i, String s) {
                Log.i("xyz", "jksdk pay cancel:" + s);
            }
        });
    }

    @Override
    public void onStart() {
        Log.d("cocos", "onStart()");
        JKSdk.onStart(AppActivity.getActivity());
    }

    @Override
    public void onPause() {
        JKSdk.onPause(AppActivity.getActivity());
    }

    @Override
    public void onResume() {
        JKSdk.onResume(AppActivity.getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * This overload only reaches the empty base method; JKSdk gets results through the
     * three-argument overload below.
     */
    @Override
    public void onActivityResult(Activity curActivity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(curActivity, requestCode, resultCode, data);

    }

    @Override
    public void onStop() {
        JKSdk.onStop(AppActivity.getActivity());
    }


    @Override
    public void onDestroy() {
        JKSdk.onDestroy(AppActivity.getActivity());
    }

    @Override
    public void onRestart() {
        JKSdk.onStart(AppActivity.getActivity());
    }

    @Override
    public boolean onKeyDown(Activity curActivity, int keyCode, KeyEvent event) {
        return JKSdk.onKeyDown(curActivity, keyCode, event);
    }


    /**
     * Fixed channel id, replacing the base default "0".
     */
    @Override
    public String getChannelID() {
        return "91000";
    }

    //游戏角色创建数据表
    public void CreatingRole(String id, String name, String service_index, String service_name, int sex, String Jobsname) {
    }

    //游戏角色登录数据表
    public void LoginRole(String id, String name, String service_index, String service_name, int sex, String Jobsname) {
    }

    //游戏角色等级上升数据表
    public void LevelLog(String id, String name, String service_index, String service_name, int sex, String Jobsname) {
    }


    //    提供6.0以及以上系统动态权限申请的接口
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs the base method, then forwards to JKSdk with AppActivity's activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JKSdk.onRequestPermissionsResult(AppActivity.getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JKSdk.onActivityResult(AppActivity.getActivity(), requestCode, resultCode, data);
    }

}
