/*
 * Bridges the Cocos script layer and the native SDK. Script calls calljava with a JSON string
 * whose "_op" field picks an action, and replies go back through callts, which evaluates
 * gm.platform.callts on the game thread. Role data sent from script accumulates in the shared
 * roleJson map. Login, logout and the back key also push "_op" messages to script through callts,
 * so script sees one message format in both directions.
 */
package proj.utils;

import android.util.Log;
import android.view.KeyEvent;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import proj.sdk.CommonFunc;
import proj.sdk.SDKFactory;

public class GameUtils
{

    public static String m_strName = "";

    public static int m_lv = 1;

    public static int m_vip = 0;

    public static String unionID = "91002";   //初始化渠道
    /**
     * Holds the merged role fields from every updateRole call; later values replace same-named
     * keys, and nothing here clears it.
     */
    public static JSONObject roleJson = new JSONObject();

    /**
     * Malformed JSON or a missing "_op", "params" or "_info" key throws RuntimeException; any op
     * that completes, including an unknown one, returns "succ".
     */
    public static String calljava(String param) {
        Log.d("calljava", param);
        try {
            JSONObject json = new JSONObject(param);
            switch (json.getString("_op")) {
                case "updateRole": {
                    try {
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            try {
                                String key = iterator.next();
                                // Copies every key into roleJson, including "_op" itself.
                                roleJson.put(key, json.get(key));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    catch (Exception ee) {
                        // A failing key ends the merge early but is only logged, so control still
                        // falls through to the channel notice.
                        ee.printStackTrace();
                    }
                    // 更新角色后同样通知TS渠道
                }
                // Reached both directly and by fall-through from updateRole, which has no break.
                case "initTsChannel":   //通知TS初始化channel
                    try {
                        JSONObject data = new JSONObject ();

                        data.put("_op", "initTsChannel");
                        data.put("channel", unionID);
                        callts(data);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case "callpay":
                    SDKFactory.GetInstance().pay(json.getString("params"), SDKWrapper.shared().getActivity());
                    break;
                case "callLogin":
                    SDKFactory.GetInstance().login("", AppActivity.getActivity(), AppActivity.getActivity());
                    break;
                case "checkEmulator":
                    // Script receives 1 when AppActivity flags an emulator and 2 otherwise.
                    int value = 1;
                    if (!AppActivity.isEnumator) {
                        value = 2;
                    }
                    try {
                        JSONObject data = new JSONObject();
                        data.put("_op", "checkEmulator");
                        data.put("isEnumator", value);
                        callts(data);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case "exInterface":
                    String _info = json.getString("_info");
                    SDKFactory.GetInstance().ExInterface(_info, SDKWrapper.shared().getActivity());
                    break;

                default:
                    Log.d("不存在的Java", json.getString("_op"));
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return "succ";
    }

    /**
     * Returns immediately; the message is built and evaluated later on the Cocos game thread.
     */
    public static void callts(final JSONObject json) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 转义后放入JS单引号字符串
                    String escaped = json.toString().replace("\\", "\\\\").replace("'", "\\'");
                    String jsonStr = "gm.platform.callts('" + escaped + "')";
                    Log.i("cocos", jsonStr);
                    CocosJavascriptJavaBridge.evalString(jsonStr);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void loginJump(String loginJson,String param2)
    {
        try {
            // loginJson must be JSON object text; the fields below replace same-named keys.
            JSONObject json = new JSONObject(loginJson);
            json.put("_op", "entergame");
            json.put("gpu", CommonFunc.getCpuName());
            json.put("ua", CommonFunc.getLoginInfo(SDKWrapper.shared().getActivity()));
            json.put("ram", 960000);
            callts(json);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void callDisconnection()
    {
    }

    public static void backToMainMenu(final String param) {
        // 退出登录
        try {
            JSONObject json = new JSONObject();
            json.put("_op", "logout");
            // Errors here are only logged, unlike calljava and callts, which rethrow.
            callts(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onKeyDown(int keyCode, KeyEvent event){
        // The SDK gets the key first; script only hears of a back press the SDK left unhandled.
        boolean SDKResult = SDKFactory.GetInstance().onKeyDown(SDKWrapper.shared().getActivity(), keyCode, event);
        if(!SDKResult && keyCode == KeyEvent.KEYCODE_BACK){
            try {
                JSONObject data = new JSONObject();
                data.put("_op", "onEscKeyDown");
                callts(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
