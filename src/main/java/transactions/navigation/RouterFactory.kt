/*
 * Builds a router or a decoded payload according to index. Index 0 gives the transactions router
 * and index 1 the notification settings router, both built on the provided Context. Any other
 * index decodes ad-promote properties from the activity's intent.
 */
package transactions.navigation

import android.app.Activity
import android.content.Context
import app.address.FragmentProvider
import app.address.Provider2
import app.injection.ContextProvider
import it.subito.settings.notifications.impl.NotificationSettingsRouterImpl
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import promote.api.decodeAdPromoteProperties

/**
 * Indexes 0 and 1 need a ContextProvider. Any other index needs a FragmentProvider<*> holding the
 * Activity whose intent is read.
 */
class RouterFactory(
    private val contextProvider: Provider2<*>,
    val index: Int
) : Provider2<Any?> {

    override fun get(): Any? = when (index) {
        0 -> {
            val context = (contextProvider as ContextProvider).get() as Context
            TransactionsRouterImpl(context)
        }

        1 -> {
            val context = (contextProvider as ContextProvider).get() as Context
            NotificationSettingsRouterImpl(context)
        }

        else -> {
            val activity = (contextProvider as FragmentProvider<*>).get() as Activity
            // A missing AD_PROMOTE_PROPERTIES extra, or a null decode result, makes get throw
            // IllegalStateException. The decoder runs only on a byte array that is present.
            activity.intent.getByteArrayExtra("AD_PROMOTE_PROPERTIES")?.let {
                it.decodeAdPromoteProperties()
            } ?: error("PackagePickerActivity was started without category id")
        }
    }
}
