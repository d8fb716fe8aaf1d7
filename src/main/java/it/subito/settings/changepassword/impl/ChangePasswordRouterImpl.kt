/*
 * Builds an explicit Intent for the change-password activity from a class-name string, which must
 * match that activity's fully qualified name.
 */
package it.subito.settings.changepassword.impl

import android.content.Context
import android.content.Intent

class ChangePasswordRouterImpl(applicationContext: Context) {
    private val appContext: Context = applicationContext
    fun createIntent(): Intent =
        Intent().setClassName(appContext, "it.subito.settings.changepassword.impl.ChangePasswordActivity")
}
