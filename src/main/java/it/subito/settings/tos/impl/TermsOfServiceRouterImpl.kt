/*
 * Builds intents that open TermsOfServiceActivity, optionally carrying a URI as intent data and a
 * referrer URI extra.
 */
package it.subito.settings.tos.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import tos.TermsOfServiceRouter

class TermsOfServiceRouterImpl(applicationContext: Context) : TermsOfServiceRouter {

    private val context = applicationContext
    override fun createIntent(): Intent {
        return Intent(context, it.subito.settings.tos.impl.TermsOfServiceActivity::class.java)
    }

    override fun createIntent(uri: Uri, referrer: Uri?): Intent {
        return createIntent().apply {
            data = uri
            // The referrer extra is added only when a referrer is given.
            referrer?.let { putExtra(Intent.EXTRA_REFERRER, it) }
        }
    }
}
