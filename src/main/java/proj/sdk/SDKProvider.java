/*
 * Base for SDK providers. The calls the game makes into a channel SDK (login, pay, logout,
 * ExInterface and the activity lifecycle) are abstract, and the other SDKWrapper callbacks get
 * empty or fixed defaults. It also builds two '@'-joined info strings; subclasses override only
 * what their SDK needs.
 */
package proj.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.service.SDKWrapper;

public abstract class SDKProvider implements SDKWrapper.SDKInterface {
    public abstract void login(String args, Activity ZDActivity, Context con);

    public abstract void pay(String args, Activity ZDActivity);

    public abstract void logout(Activity ZDActivity);

    @Override
    public abstract void onPause();

    @Override
    public abstract void onResume();

    @Override
    public abstract void onDestroy();

    @Override
    public abstract void onStop();

    @Override
    public abstract void onStart();

    @Override
    public abstract void onRestart();                // 必须实例化

    public boolean forceHotfix(Activity curActivity) {
        return false;
    }

    public void onCreate(Activity curActivity, Bundle savedInstanceState) {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Uses the external storage root when mounted, otherwise the SECONDARY_STORAGE variable, which
     * becomes the text "null" if unset, then appends the fixed suffix and getSDKInfo, empty by
     * default.
     */
    public String getAndroidInfo() {
        String path;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            path = System.getenv("SECONDARY_STORAGE");
        }

        System.out.println("返回内存卡路径等东西:" + path
                + "-com.org.xraytap-1-2");
        return path + "@com.org.xraytap@1@2" + getSDKInfo();
    }

    public String getSDKInfo() {
        return "";
    }

    /**
     * Subclasses override this; JingKeSDKProvider returns its own id.
     */
    public String getChannelID() {
        return "0";
    }

    public abstract void ExInterface(String paras, Activity act);

    /**
     * Builds fourteen '@'-separated fields in fixed order, ten of them the literal null: the CPU
     * name is fourth, the device id from CommonFunc.getIMEI eighth, and the last two are 1 or 0
     * for the simulator and su checks, e.g.
     * null@null@null@cpu@null@null@null@id@null@null@null@null@0@0.
     */
    public String InitDeviceInfo(Activity curActivity) {
        String deviceNumber = "";
        deviceNumber += "null";//冗余
        deviceNumber += "@null";//渠道号
        deviceNumber += "@null";//设备品牌
        deviceNumber += "@" + CommonFunc.getCpuName();//cpu名字

        deviceNumber += "@null";//渲染器名字
        deviceNumber += "@null";//os版本
        deviceNumber += "@null";//手机制造型号

        String deviceid = CommonFunc.getIMEI(curActivity);

        deviceNumber += "@" + deviceid;//手机设备id
        deviceNumber += "@null";//手机号码
        deviceNumber += "@null";//手机网络信息
        deviceNumber += "@null";//wifi名字

        deviceNumber += "@null";//sdcard

        deviceNumber = deviceNumber + "@" + (CommonFunc.isSimulator(curActivity) ? 1 : 0);//是否是模拟器
        deviceNumber = deviceNumber + "@" + (CommonFunc.isSuEnable() ? 1 : 0);//是否可以su

        Log.d("xray", "InitDeviceInfo: " + deviceNumber);
        return deviceNumber;
    }


    public void CustomInterface(String args, Activity ZDActivity) {

    }

    /**
     * Returns false by default; JingKeSDKProvider returns JKSdk's answer instead.
     */
    public boolean onKeyDown(Activity curActivity, int KeyCode, KeyEvent event) {
        return false;
    }

    // 针对6.0以上的权限
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

    }

    /**
     * Empty by default; separate from the three-argument SDKWrapper overload above.
     */
    public void onActivityResult(Activity curActivity, int requestCode, int resultCode, Intent data) {

    }

}
