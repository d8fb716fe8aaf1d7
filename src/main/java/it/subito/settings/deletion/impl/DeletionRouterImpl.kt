package it.subito.settings.deletion.impl

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory

class DeletionRouterImpl(private val appContext: Context) : IntentFactory {

    override fun createEmptyIntent(): Intent =
        Intent(appContext, DeletionActivity::class.java)

    override fun createIntentFor(token: String): Intent =
        Intent(appContext, DeletionActivity::class.java).apply {
            // The extra key is the only link to whoever reads the token back. createEmptyIntent
            // carries no token.
            putExtra("deletion_token", token)
        }
}
