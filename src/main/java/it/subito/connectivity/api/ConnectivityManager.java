package it.subito.connectivity.api;

import android.content.Context;

/**
 * A class to check network connectivity.
 */
public class ConnectivityManager {

    /**
     * Held for the object's lifetime and passed to each check.
     */
    private Context context;

    /**
     * @param context Context.
     */
    public ConnectivityManager(Context context) {
        this.context = context;
    }

    /**
     * Checks if the device is connected to a network.
     */
    public boolean isConnected() {
        // Evaluated on every call; this class caches no result.
        return ConnectivityChecker.isConnected(context);
    }
}
