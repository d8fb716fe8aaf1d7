/*
 * Builds an explicit intent that opens PasswordExpiredActivity, with the email stored under the
 * "email" extra.
 */
package it.subito.login.impl.passwordexpired

import android.content.Context
import android.content.Intent

class PasswordExpiredRouterImpl(private val context: Context) {
    fun createIntent(email: String): Intent {
        return Intent(context, PasswordExpiredActivity::class.java).apply {
            putExtra("email", email)
        }
    }
}
