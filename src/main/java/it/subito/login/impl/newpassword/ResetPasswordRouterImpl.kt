/*
 * Builds an explicit Intent that opens ResetPasswordActivity, carrying the one-time otk and the
 * user id as the "OTK" and "USER_ID" string extras.
 */
package it.subito.login.impl.newpassword

import android.content.Context
import android.content.Intent
import app.analytics.UrlIntentFactory

internal data class ResetPasswordRouterImpl(private val context: Context) : UrlIntentFactory {

    override fun createIntent(otk: String, userId: String): Intent {
        return Intent(context, ResetPasswordActivity::class.java).apply {
            putExtra("OTK", otk)
            putExtra("USER_ID", userId)
        }
    }
}
