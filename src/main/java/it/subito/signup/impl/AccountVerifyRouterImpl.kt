/*
 * Builds the Intent that opens UserAccountVerifyActivity, with the code under the "code" extra and
 * the address under "email", the keys that activity reads back.
 */
package it.subito.signup.impl

import accountverify.AccountVerifyRouter
import android.content.Context
import android.content.Intent

class AccountVerifyRouterImpl(private val applicationContext: Context) : AccountVerifyRouter {

    override fun createIntent(code: String, mail: String): Intent =
        Intent(applicationContext, UserAccountVerifyActivity::class.java).putExtra("code", code).apply {
            putExtra("email", mail)
        }
}
