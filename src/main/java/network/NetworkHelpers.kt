/*
 * Serves two library callbacks: as an HTTP logging sink it passes each line to the app logger, and
 * as a Firebase version extractor it reports the device form factor as a short string.
 */
package network

import android.content.Context
import app.logging.Logs
import android.content.pm.PackageManager
import com.google.firebase.platforminfo.LibraryVersionComponent
import okhttp3.logging.HttpLoggingInterceptor

internal class NetworkHelpers : HttpLoggingInterceptor.Logger, LibraryVersionComponent.VersionExtractor<Any> {
    override fun extract(context: Any): String {
        // Throws ClassCastException if given anything other than a Context. The device type, as
        // Firebase's platform version component reads it.
        val packageManager = (context as Context).packageManager
        // The checks run in order and the first match wins, so a device that reports both the
        // television and watch features gives "tv"; a device with none of the four falls through
        // to the else value.
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    /**
     * Receives each line that HttpLoggingInterceptor writes and hands it to Logs.forest unchanged.
     */
    override fun log(message: String) {
        Logs.forest.log(message)
    }
}
