/*
 * Supplies the current SystemClock.elapsedRealtime() milliseconds, boxed as a Long and read anew
 * on every get(), through the one shared instance held in InstanceHolder.
 */
package app.injection;

import android.os.SystemClock;

public final class ElapsedRealtimeSupplier implements dagger.internal.Factory {

    static final class InstanceHolder {
        private static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier();

        static ElapsedRealtimeSupplier create() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
