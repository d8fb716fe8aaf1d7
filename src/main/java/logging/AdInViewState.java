/*
 * Writes tagged debug messages to the Android log only when a system property, read once at class
 * load, is true. Otherwise both methods do nothing.
 */
package logging;

import android.util.Log;

public final class AdInViewState {
    /**
     * Boolean.valueOf gives true only for the text "true", ignoring case. A missing property falls
     * back to "false".
     */
    private static boolean isDebugMode = Boolean.valueOf(System.getProperty("magnes.debug.mode", Boolean.FALSE.toString())).booleanValue();

    public static void logException(Class cls, Throwable throwable) {
        if (isDebugMode && isDebugMode) {
            Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
        }
    }

    public static void logMessage(String message, int level, Class cls) {
        if (isDebugMode) {
            // Levels map as follows: 0 is debug, 1 is info, 2 is warning and 3 is error. Any other
            // level logs nothing.
            if (level == 0) {
                Log.d(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + message);
                return;
            }
            if (level == 1) {
                Log.i(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + message);
                return;
            }
            if (level != 2) {
                if (level == 3 && isDebugMode) {
                    Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + message);
                    return;
                }
                return;
            }
            Log.w(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + message);
        }
    }
}
