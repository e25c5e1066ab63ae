// Stand-in for the device-info helper: reads the values from Android (Settings, TelephonyManager,
// WifiManager, Build); a value that Android withholds is "".
package a.a.a.a.a.c;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class c_2 {
    private c_2() {
    }

    /** Android id. */
    public static String a(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** IMEI. */
    public static String b(Context context) {
        try {
            return orEmpty(telephony(context).getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** IMSI. */
    public static String c(Context context) {
        try {
            return orEmpty(telephony(context).getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Wi-Fi MAC address. */
    public static String d(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : orEmpty(wifi.getConnectionInfo().getMacAddress());
    }

    /** OS version. */
    public static String a() {
        return Build.VERSION.RELEASE;
    }

    /** Device model. */
    public static String b() {
        return Build.MODEL;
    }

    /** Device maker. */
    public static String c() {
        return Build.MANUFACTURER;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
