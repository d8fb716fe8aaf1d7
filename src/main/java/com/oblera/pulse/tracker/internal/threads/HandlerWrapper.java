package com.oblera.pulse.tracker.internal.threads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HandlerWrapper is an utility wrapper on top of Android's {@link Handler}.
 */
public class HandlerWrapper {

    /**
     * @param looper looper to attach to async {@link Handler}, or null to make it run synchronously
     */
    @NonNull
    public static HandlerWrapper create(@Nullable final Looper looper) {
        // A null looper returns the base class. Its post and postDelayed run the runnable on the
        // caller thread before returning, and removeCallbacks has nothing to cancel.
        if (looper != null) {
            return new RealHandlerWrapper(looper);
        }
        return new HandlerWrapper();
    }

    HandlerWrapper() {
    }

    public boolean isSynchronous() {
        return true;
    }

    /**
     * Causes the Runnable r to be added to the message queue. When this wrapper is non async, this
     * method will run synchronously in the caller thread.
     */
    public void post(@NonNull final Runnable runnable) {
        runnable.run();
    }

    /**
     * Causes the Runnable r to be added to the message queue, to be run after the specified amount
     * of time elapses. When this wrapper is non async, this method will run synchronously in the
     * caller thread.
     */
    public void postDelayed(@NonNull final Runnable runnable, final long delayMillis) {
        // The delay is ignored in synchronous mode, so code that counts on the runnable running
        // later runs it at once instead.
        runnable.run();
    }

    /**
     * Remove any pending posts of Runnable r that are in the message queue.
     */
    public void removeCallbacks(@NonNull final Runnable r) {
        // nothing to do on Sync handler
    }

    private static class RealHandlerWrapper extends HandlerWrapper {

        @NonNull
        private final Handler handler;

        RealHandlerWrapper(@NonNull Looper looper) {
            // Each wrapper owns its own Handler, so removeCallbacks only cancels runnables that
            // were posted through this same instance.
            this.handler = new Handler(looper);
        }

        @Override
        public boolean isSynchronous() {
            return false;
        }

        @Override
        public void post(@NonNull final Runnable runnable) {
            this.handler.post(runnable);
        }

        @Override
        public void postDelayed(@NonNull final Runnable runnable, final long delayMillis) {
            this.handler.postDelayed(runnable, delayMillis);
        }

        @Override
        public void removeCallbacks(@NonNull final Runnable r) {
            handler.removeCallbacks(r);
        }
    }
}
