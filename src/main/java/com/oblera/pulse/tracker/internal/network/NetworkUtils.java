package com.oblera.pulse.tracker.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblera.pulse.tracker.internal.utils.ContextUtils;

/**
 * Stateless connectivity check that reports any failure as false.
 */
public class NetworkUtils {

    /**
     * @param appContext The current application context.
     * @return true if the device has a network connection, false otherwise.
     */
    public static boolean isNetworkAvailable(Context appContext) {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)
                ContextUtils.getSystemService(appContext, Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                return false;
            }

            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // True only for an active network that reports itself connected. A null service or
            // null info gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception ignored) {
            // Internal error, assume no connection to be safe.
            return false;
        }
    }
}
