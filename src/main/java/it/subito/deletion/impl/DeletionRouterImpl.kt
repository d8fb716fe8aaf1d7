/*
 * Builds intents that open DeletionActivity from the stored context, and optionally adds the given
 * token as the "deletion_token" extra so the activity is started with it.
 */
package it.subito.deletion.impl

import android.content.Context
import android.content.Intent
import deletion.DeletionRouter

class DeletionRouterImpl(
    private val appContext: Context
) : DeletionRouter {

    override fun createIntent(): Intent {
        return Intent(appContext, DeletionActivity::class.java)
    }

    override fun createIntentWithToken(token: String): Intent {
        return Intent(appContext, DeletionActivity::class.java).apply {
            putExtra("deletion_token", token)
        }
    }
}
