/*
 * Builds an Intent that targets the credits activity by its class-name string, so it needs no
 * compile-time reference to that class.
 */
package it.subito.credits.impl

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import router.IntentFactory

class CreditsRouterImpl @Inject constructor(
    private val applicationContext: Context
) : IntentFactory {

    override fun createIntent(): Intent {
        return Intent().setClassName(applicationContext, "it.subito.credits.impl.CreditsActivity")
    }
}
