/*
 * Builds explicit intents for the consent screen and its error screen from the application
 * context.
 */
package it.subito.cmp.impl

import android.content.Context
import android.content.Intent
import app.consent.IntentFactory
import it.subito.cmp.impl.screen.CmpActivity
import it.subito.cmp.impl.screen.CmpErrorActivity

internal class CmpRouterImpl(
    private val applicationContext: Context
) : IntentFactory {

    override fun createIntent(): Intent {
        return Intent(applicationContext, CmpActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    fun createCmpErrorIntent(): Intent {
        return Intent(applicationContext, CmpErrorActivity::class.java)
    }
}
