package tos

import android.content.Intent
import android.net.Uri

/**
 * Opens the terms of service screen, plain or for a deep link [uri] with its [referrer].
 */
interface TermsOfServiceRouter {
    fun createIntent(): Intent

    fun createIntent(uri: Uri, referrer: Uri?): Intent
}
