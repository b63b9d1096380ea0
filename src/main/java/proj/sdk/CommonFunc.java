/*
 * Static helpers that read device facts: the CPU hardware name, a device id, a guess at an
 * emulator from Build fields, whether an su binary exists, and the WebView user agent. They keep
 * no state, so each call reads the system afresh. getCpuName falls back to Build.HARDWARE and
 * getIMEI falls back to ANDROID_ID whenever the first source fails or gives nothing.
 */
package proj.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts that the game and the channel are told of.
 */
public class CommonFunc {

    /**
     * Each entry gets "su" appended as it is, so each must end in a slash; "/system/xbin/" checks
     * /system/xbin/su.
     */
    private static final String[] SU_FOLDERS = {
            "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"
    };

    /**
     * The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first matching line wins. "Hardware : X1" gives "X1". A line with no colon
                // gives indexOf -1 plus 1, which is 0, so the whole line comes back trimmed.
                if (line.startsWith("Hardware")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged and falls through to Build.HARDWARE, as
            // does a file with no Hardware line.
            Log.d("CommonFunc", "cpuinfo: " + e);
        }
        return Build.HARDWARE;
    }

    /**
     * The IMEI where the app may read it, else the ANDROID_ID.
     */
    public static String getIMEI(Activity activity) {
        // Without READ_PHONE_STATE the phone service is never asked, and the ANDROID_ID is
        // returned; SDKProviderTest relies on this.
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                // A null or empty IMEI, or a SecurityException from the phone service, also ends
                // at the ANDROID_ID below.
                String imei = tm.getImei();
                if (imei != null && !imei.isEmpty()) {
                    return imei;
                }
            } catch (SecurityException e) {
                Log.d("CommonFunc", "imei: " + e);
            }
        }
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * What android.os.Build says of an emulator.
     */
    public static boolean isSimulator(Activity activity) {
        // A single matching check is enough, for example hardware "ranchu". A generic brand counts
        // only when the device name is generic too.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * Whether an su binary stands in one of the usual system folders.
     */
    public static boolean isSuEnable() {
        // Only existence is tested, not whether the file can be run; the first folder holding su
        // returns true.
        for (String folder : SU_FOLDERS) {
            if (new File(folder + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device's web user agent.
     */
    public static String getLoginInfo(Activity activity) {
        // The default WebView user agent, which the login reply is expected to carry as "ua".
        return WebSettings.getDefaultUserAgent(activity);
    }
}
