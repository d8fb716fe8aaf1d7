/*
 * Builds intents that open the deletion activity by class name. The token variant also carries the
 * token as the "deletion_token" extra, which both variants address through the same
 * DELETION_ACTIVITY constant.
 */
package it.subito.settings.deletion.impl

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory

class DeletionRouterImpl(private val appContext: Context) : IntentFactory {

    override fun createEmptyIntent(): Intent =
        Intent().setClassName(appContext, DELETION_ACTIVITY)

    override fun createIntentFor(token: String): Intent =
        Intent().setClassName(appContext, DELETION_ACTIVITY).apply {
            putExtra("deletion_token", token)
        }
}

// DeletionActivity is named by class while it is out of the build.
private const val DELETION_ACTIVITY = "it.subito.settings.deletion.impl.DeletionActivity"
