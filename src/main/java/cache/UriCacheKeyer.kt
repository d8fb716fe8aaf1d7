package cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * Keys a [Uri] by its string form. android.resource URIs also carry the current night-mode bits of the
 * configuration.
 */
internal class UriCacheKeyer : CacheKeyer {
    override fun key(data: Any, request: Options): String {
        // Throws ClassCastException when data is not a Uri; this keyer is only meant to be given
        // Uri data.
        val uri = data as Uri
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Night-mode bits keep day and night resource variants apart, e.g. a night
                // configuration gives "<uri>-32", day "<uri>-16".
                uri.toString() + '-' + (request.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> uri.toString()
        }
    }
}
