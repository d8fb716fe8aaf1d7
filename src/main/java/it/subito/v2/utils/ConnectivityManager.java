/*
 * Reports whether the device has a network connection, using NetworkUtils with the context given
 * at construction.
 */
package it.subito.v2.utils;

import android.content.Context;

import it.subito.networking.utils.NetworkUtils;

public class ConnectivityManager {
    private Context context;

    public ConnectivityManager(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return NetworkUtils.isConnected(context);
    }
}
