/*
 * Hands out one of two persistence objects, chosen by the providerInt passed to the only
 * constructor. Selector 0 returns the SecretCredentialsAdapter from the provider unchanged, and
 * any other value takes the SubitoRoomDatabase from the same provider and returns its saved-search
 * delta DAO. Both branches reject a null result through Dagger's provides check.
 */
package app.mellatec.provider

import it.subito.database.SubitoRoomDatabase
import session2.SecretCredentialsAdapter

class RepositoryFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val databaseProvider: dagger.internal.Provider<*>

    constructor(module: Any, databaseProvider: dagger.internal.Provider<*>, providerInt: Int) {
        this.providerInt = providerInt
        this.databaseProvider = databaseProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val credentialsRepositoryImpl = databaseProvider.get() as SecretCredentialsAdapter
                dagger.internal.Preconditions.checkNotNullFromProvides(credentialsRepositoryImpl)
                return credentialsRepositoryImpl
            }
            else -> {
                val db = databaseProvider.get() as SubitoRoomDatabase
                // The database comes from the provider, and the DAO is requested from it again on
                // each get().
                val deltaAdSearchDao = db.savedSearchDeltaDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(deltaAdSearchDao)
                return deltaAdSearchDao
            }
        }
    }
}
