/*
 * Builds either a CredentialStore or a BadgeManagerImpl from three providers. The constructor
 * taking ContextProvider, ContextServiceProvider and ValueProvider sets selector 0, and get()
 * combines a Context, SharedPreferences and kotlinx Json into a CredentialStore. The generic
 * three-provider constructor sets selector 1, and get() joins an unread count source, the
 * saved-search delta DAO and a boolean flow source into a BadgeManagerImpl. Each call constructs a
 * new object from values fetched again from the providers.
 */
package app.mellatec.provider

import android.content.Context
import android.content.SharedPreferences
import app.adlist.UnreadCountSource
import app.holders.ValueProvider
import app.injection.ContextProvider
import app.session.storage.CredentialStore
import badge.BooleanFlowSource
import it.subito.badge.impl.BadgeManagerImpl
import kotlinx.serialization.json.Json
import savedsearch.delta.DeltaAdSearchDao

class ServiceFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val firstSource: javax.inject.Provider<*>
    private val secondSource: javax.inject.Provider<*>
    private val thirdSource: javax.inject.Provider<*>

    constructor(firstSource: javax.inject.Provider<*>, secondSource: javax.inject.Provider<*>, thirdSource: javax.inject.Provider<*>) {
        providerInt = 1
        this.firstSource = firstSource
        this.secondSource = secondSource
        this.thirdSource = thirdSource
    }

    constructor(
        module: CredentialStoreModule,
        contextProvider: ContextProvider,
        preferencesProvider: ContextServiceProvider,
        jsonProvider: ValueProvider,
    ) {
        providerInt = 0
        this.firstSource = contextProvider
        this.secondSource = preferencesProvider
        this.thirdSource = jsonProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                // Order is fixed by the typed constructor: firstSource yields the Context,
                // secondSource the SharedPreferences and thirdSource the Json.
                val context = (firstSource as ContextProvider).get() as Context
                val sharedPreferences = (secondSource as ContextServiceProvider).get() as SharedPreferences
                val json = (thirdSource as ValueProvider).get() as Json
                return CredentialStore(context, sharedPreferences, json)
            }
            else -> {
                // Here the same three fields carry the badge inputs, in the order the
                // three-provider constructor received them.
                val unreadCountSource = firstSource.get() as UnreadCountSource
                val deltaAdSearchDao = secondSource.get() as DeltaAdSearchDao
                val booleanFlowSource = thirdSource.get() as BooleanFlowSource
                return BadgeManagerImpl(unreadCountSource, deltaAdSearchDao, booleanFlowSource)
            }
        }
    }
}
