// Stand-in for the network helper: reads the active network from ConnectivityManager.
package a.a.a.a.a.e.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class a_2 {
    private a_2() {
    }

    /** Whether a network is connected. */
    public static boolean a(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** The active network's type name ("WIFI", "MOBILE"), or "". */
    public static String b(Context context) {
        NetworkInfo info = active(context);
        return info == null ? "" : info.getTypeName();
    }

    /** The active network's subtype, or -1. */
    public static int c(Context context) {
        NetworkInfo info = active(context);
        return info == null ? -1 : info.getSubtype();
    }

    private static NetworkInfo active(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
