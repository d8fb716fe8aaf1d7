/*
 * Builds the intent that opens RecoverPasswordActivity, passing the email, possibly null, as the
 * EMAIL_HINT extra.
 */
package it.subito.login.impl.recoverpassword

import android.content.Context
import android.content.Intent

internal data class RecoverPasswordRouterImpl(
    private val context: Context,
) {

    fun createIntent(email: String?) = Intent(context, RecoverPasswordActivity::class.java).apply {
        putExtra("EMAIL_HINT", email)
    }
}
