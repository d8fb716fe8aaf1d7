/*
 * Serves one of three objects chosen by kind, each built from the context that contextProvider
 * yields. Kind 0 opens the named SharedPreferences file in mode 0, kind 1 builds the autocomplete
 * town database, and any other value gives a BackStackCreatorImpl. This class caches nothing, so
 * every get() fetches or builds again. The context cast fails if the provider yields something
 * that is not a Context.
 */
package app.di

import adin.thankyou.AdsHelper
import android.content.Context
import app.preconditions.Preconditions2 as Preconditions
import app.address.Provider2 as Provider
import app.autocomplete.town.AutocompleteTownDatabaseProvider
import app.injection.ContextProvider
import it.subito.deeplink.impl.backstack.BackStackCreatorImpl
import it.subito.townbottomsheet.impl.saved.AutocompleteTownDatabase

class CoreProvider(
    private val contextProvider: ContextProvider,
    val kind: Int,
) : Provider<Any?> {

    override fun get(): Any {
        // Any kind other than 0 or 1, negatives included, falls through to the
        // BackStackCreatorImpl branch.
        return when (kind) {
            0 -> AdsHelper.openPreferences(
                contextProvider.get() as Context,
                "context",
                "it.subito.hebe",
                "getSharedPreferences(...)",
                0,
            )
            1 -> {
                val context = contextProvider.get() as Context
                val database: AutocompleteTownDatabase =
                    AutocompleteTownDatabaseProvider().provideAutocompleteTownsDatabase(context)
                Preconditions.checkNotNull(database)
                database
            }
            else -> {
                val context = contextProvider.get() as Context
                BackStackCreatorImpl(context)
            }
        }
    }
}
