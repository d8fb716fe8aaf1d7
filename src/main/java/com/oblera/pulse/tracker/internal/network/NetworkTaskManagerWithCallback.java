/*
 * Watches connectivity with a default-network callback on API 26 and above. When a default network
 * becomes available, it posts the base class's reset onto the business thread. The reset clears
 * the failed-attempt count and, if tasks are waiting, schedules them with the zero delay returned
 * for zero attempts.
 */
package com.oblera.pulse.tracker.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.ContextUtils;

@RequiresApi(Build.VERSION_CODES.O)
class NetworkTaskManagerWithCallback extends NetworkTaskManager {

    @NonNull
    private final ConnectivityManager.NetworkCallback networkCallback;

    NetworkTaskManagerWithCallback(@NonNull Context appContext,
                                          @NonNull HandlerWrapper businessThreadHandler,
                                          @NonNull BackoffStrategy backoffStrategy) {
        super(appContext, businessThreadHandler, backoffStrategy);

        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @MainThread
            @Override
            public void onAvailable(Network network) {
                // Only forwards the event; the task work happens on the business thread.
                postConnectionAvailable();
            }
        };
    }

    @Override
    protected void observeNetwork(@NonNull Context appContext) {
        // An exception during registration is swallowed, and a null ConnectivityManager skips
        // registration. In either case, tasks are retried only through the backoff schedule.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                ContextUtils.getSystemService(appContext, Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        } catch (Exception ignored) {
        }
    }
}
