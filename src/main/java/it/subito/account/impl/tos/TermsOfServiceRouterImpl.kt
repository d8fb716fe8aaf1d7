/*
 * Creates the terms-of-service entry points: intents for TermsOfServiceActivity, where the
 * deep-link variant adds the URI as data and any referrer as EXTRA_REFERRER, and a new
 * TermsOfServiceFragment on every createFragment call, which the activity uses.
 */
package it.subito.account.impl.tos

import android.content.Context
import android.content.Intent
import android.net.Uri
import tos.AccountNavigator

internal class TermsOfServiceRouterImpl(applicationContext: Context) : AccountNavigator {

    private val context = applicationContext

    override fun createIntent() = Intent(context, TermsOfServiceActivity::class.java)

    override fun createUriIntent(uri: Uri, referrer: Uri?): Intent = createIntent().apply {
        data = uri
        referrer?.let { putExtra(Intent.EXTRA_REFERRER, it) }
    }

    override fun createFragment(): TermsOfServiceFragment = TermsOfServiceFragment()
}
