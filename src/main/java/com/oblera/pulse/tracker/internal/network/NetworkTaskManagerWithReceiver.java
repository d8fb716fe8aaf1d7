/*
 * Watches connectivity through the CONNECTIVITY_ACTION broadcast. Each broadcast arrives on the
 * main thread and posts a connection check to the business thread. Only when that check finds a
 * connected active network does it call postConnectionAvailable, which posts the base class reset.
 * The check is needed because the broadcast also arrives when connectivity is lost.
 */
package com.oblera.pulse.tracker.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.ContextUtils;

/**
 * This class is a {@link NetworkTaskManager} that keeps track of the network connectivity changes
 * by listening to broadcasts of the type {@link android.net.ConnectivityManager#CONNECTIVITY_ACTION}.
 */
class NetworkTaskManagerWithReceiver extends NetworkTaskManager {

    /**
     * Kept here because the base class holds its handler privately.
     */
    @NonNull
    private final HandlerWrapper businessThreadHandler;
    @NonNull
    private final BroadcastReceiver receiver;
    @NonNull
    private final Runnable checkConnectionRunnable;

    NetworkTaskManagerWithReceiver(@NonNull Context appContext,
                                          @NonNull HandlerWrapper businessThreadHandler,
                                          @NonNull BackoffStrategy backoffStrategy) {
        super(appContext, businessThreadHandler, backoffStrategy);

        this.businessThreadHandler = businessThreadHandler;
        this.receiver = new BroadcastReceiver() {
            @MainThread
            @Override
            public void onReceive(Context context, Intent intent) {
                postCheckConnection();
            }
        };
        // Captures the constructor's context. The check and the later reset run as two separate
        // posts to the business thread.
        this.checkConnectionRunnable = new Runnable() {
            @Override
            public void run() {
                if (isConnected(appContext)) {
                    postConnectionAvailable();
                }
            }
        };
    }

    /**
     * Moves the connection check off the main thread onto the business thread.
     */
    @MainThread
    void postCheckConnection() {
        businessThreadHandler.post(checkConnectionRunnable);
    }

    @Override
    protected void observeNetwork(@NonNull Context appContext) {
        // Called from init, and from then on every broadcast queues a check.
        ContextUtils.registerReceiver(appContext, receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    boolean isConnected(@NonNull Context appContext) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                ContextUtils.getSystemService(appContext, Context.CONNECTIVITY_SERVICE);
            // A null manager, a null active network, a disconnected network or any exception all
            // count as offline, so no reset is posted.
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception ignored) {
            return false;
        }
    }
}
