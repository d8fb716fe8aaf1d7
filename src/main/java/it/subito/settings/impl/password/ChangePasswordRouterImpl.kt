/*
 * Builds an explicit Intent that opens ChangePasswordActivity, using the application context given
 * at construction.
 */
package it.subito.settings.impl.password

import android.content.Context
import android.content.Intent
import changepassword.ChangePasswordRouter

class ChangePasswordRouterImpl(private val applicationContext: Context) : ChangePasswordRouter {

    override fun createIntent(): Intent = Intent(applicationContext, ChangePasswordActivity::class.java)
}
