/*
 * Builds an Android task stack for a deep link, with the given back-stack intents in list order
 * and the final destination on top.
 */
package it.subito.deeplink.impl.backstack

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.deeplink.DeepLinkStackFactory

class BackStackCreatorImpl(appContext: Context): DeepLinkStackFactory{
    private val context = appContext

    override fun createTaskStack(finalDestination: Intent, backStack: List<Intent>): TaskStackBuilder {
        return TaskStackBuilder.create(context).apply {
            backStack.forEach { addNextIntent(it) }
            // Added last so it becomes the top activity, shown first.
            addNextIntent(finalDestination)
        }
    }
}
