package com.oblera.domain.messaging.ui.broadcast.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.Metadata;

import timber.log.Timber;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\u001a\u0006\u0010\u0004\u001a\u00020\u0005\u001a\f\u0010\u0006\u001a\u00020\u0007*\u0004\u0018\u00010\b\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"ANDROID_NET_CONN_CONNECTIVITY_CHANGE", "", "INTENT_PRIORITY", "", "provideIntentFilter", "Landroid/content/IntentFilter;", "isNetworkAvailable", "", "Landroid/content/Context;", "messagingui_release"})
public final class NetworkChangeReceiverKt {
    public static final String ANDROID_NET_CONN_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final int INTENT_PRIORITY = 100;

    public static final IntentFilter provideIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.setPriority(INTENT_PRIORITY);
        return intentFilter;
    }

    public static final boolean isNetworkAvailable(Context context) {
        Object systemService;
        if (context != null) {
            systemService = context.getSystemService("connectivity");
        } else {
            systemService = null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean networkAvailable = activeNetworkInfo != null ? activeNetworkInfo.isConnectedOrConnecting() : false;
            Timber.d("Network is " + (networkAvailable ? "" : "not ") + " available");
            return networkAvailable;
        }
        return false;
    }
}
