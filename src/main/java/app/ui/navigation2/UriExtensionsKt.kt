package app.ui.navigation2

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Normalize an [Uri] using OkHttp's [HttpUrl].
 *
 * @return the normalized [Uri] or null if the normalization fails.
 */
fun Uri.normalizeUri(): Uri? {
    val uriString = this.toString()
    var normalizedUri: Uri? = null
    uriString.toHttpUrlOrNull()?.also {
        try {
            normalizedUri = Uri.parse(it.toString())
        } catch (e: Exception) {
            // The result stays null.
        }
    }
    return normalizedUri
}
