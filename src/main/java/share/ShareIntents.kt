@file:JvmName("ShareIntents")

package share

import android.content.Intent

/** The system's share sheet for a plain-text [url]. */
fun createShareIntent(url: String): Intent =
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)
