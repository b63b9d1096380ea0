/*
 * Tests the provider that SDKFactory.GetInstance returns after a fresh launch: the "@"-separated
 * device info, the IMEI-or-ANDROID_ID rule, the channel id, the Android info string and logout.
 */
package proj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cocos.game.AppActivity;
import com.cocos.game.Launch;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKProviderTest {

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Launch.app().get();
        // Set after the launch, so only reads made from here on see "a1b2".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    }

    @Test
    public void deviceInfoHoldsCpuDeviceIdAndFlags() {
        // A limit of -1 keeps trailing empty fields. "a@@" gives 3 fields this way but only 1 with
        // the default split, so the count of 14 holds even when the last fields are empty.
        String[] fields = SDKFactory.GetInstance().InitDeviceInfo(activity).split("@", -1);
        assertEquals(14, fields.length);
        assertEquals(CommonFunc.getCpuName(), fields[3]);
        assertEquals("a1b2", fields[7]);
        assertEquals("0", fields[12]);
        // The last field is "1" or "0", following isSuEnable.
        assertEquals(CommonFunc.isSuEnable() ? "1" : "0", fields[13]);
    }

    @Test
    public void deviceIdIsTheImeiOnlyWithThePermission() {
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setImei("356938035643809");
        // Without READ_PHONE_STATE the IMEI set on the phone shadow is ignored and the ANDROID_ID
        // comes back.
        assertEquals("a1b2", CommonFunc.getIMEI(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", CommonFunc.getIMEI(activity));
    }

    @Test
    public void channelAndroidInfoAndLogout() {
        SDKProvider provider = SDKFactory.GetInstance();
        assertEquals("91000", provider.getChannelID());
        // The expected string starts with the external storage path, and the storage is marked
        // mounted before it is read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "@com.org.xraytap@1@2",
                provider.getAndroidInfo());
        provider.logout(activity);
        assertEquals(1, Launch.calls("logout").size());
        // Logout through the provider reaches JKSdk once and sends the game a single logout
        // script.
        assertEquals(Arrays.asList("gm.platform.callts('{\"_op\":\"logout\"}')"), Launch.scripts());
    }
}
