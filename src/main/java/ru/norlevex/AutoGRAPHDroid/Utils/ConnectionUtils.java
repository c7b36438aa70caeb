/*
 * Reports whether the device has an active network that is both available and connected, asking
 * the system connectivity service.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionUtils {

    public static boolean isConnected(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no network at all, so that check comes first and stops the
        // other two calls.
        return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() &&
                manager.getActiveNetworkInfo().isConnected();
    }
}
