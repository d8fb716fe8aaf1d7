/*
 * Starts app startup tracing from content-provider creation, which Android runs during process
 * start before Application.onCreate; after Firebase's own initialization it starts the trace and
 * queues a timeout task on the main thread.
 */
package it.subito.appstartup.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.provider.FirebaseInitProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Content Provider used to trace the startup time of the app.
 */
public final class StartupTimeProvider extends FirebaseInitProvider {

    @NotNull private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final boolean onCreate() {
        super.onCreate();
        try {
            Context context = getContext();
            if (context != null) {
                StartupTrace.INSTANCE.start(context);
                // Posting queues the task behind work already on the main looper, so it runs after
                // the current startup step.
                mainHandler.post(StartupTrace.StartupTimeoutTask.INSTANCE);
            } else {
                Log.d(StartupTrace.INSTANCE.getTAG(), "StartupTimeProvider context is null");
            }
        } catch (Exception exception) {
            // A thrown Exception is only logged, so a tracing failure does not abort startup.
            Log.e(StartupTrace.INSTANCE.getTAG(), "Failed to initialize StartupTimeProvider", exception);
        }
        return false;
    }
}
