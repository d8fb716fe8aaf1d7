package app.session.storage

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.logging.Logs

/**
 * Shared by every Context in the process; it holds the first value read, or "unknown" once the
 * read failed or returned null.
 */
private var cachedDeviceId: String? = null

/**
 * Returns the device's ANDROID_ID, cached after the first read.
 *
 * Falls back to "unknown" when the id can't be read or is missing.
 */
@SuppressLint("HardwareIds")
@Suppress("NewApi")
fun Context.getDeviceId(): String {
    cachedDeviceId?.let { return it }

    cachedDeviceId = try {
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    } catch (securityException: SecurityException) {
        Logs.forest.e(securityException, "Cannot read device ID")
        null
    }

    // The fallback is cached too, so a failed or missing read is not retried.
    return cachedDeviceId ?: run {
        Logs.forest.w("Missing device ID")
        "unknown".also { cachedDeviceId = it }
    }
}
