/*
 * Reports the running device's Android API level, returning Build.VERSION.SDK_INT boxed as an
 * Integer from get. SingletonHolder keeps one shared instance.
 */
package app.injection;

import android.os.Build;

public final class DeviceSdkProvider implements dagger.internal.Factory {

    static final class SingletonHolder {
        private static final DeviceSdkProvider instance = new DeviceSdkProvider();

        static DeviceSdkProvider getInstance() {
            return instance;
        }

    }

    @Override
    public final Object get() {
        return Build.VERSION.SDK_INT;
    }
}
