/*
 * Builds one of several objects from the value that dependency supplies, chosen by id: 0 gives an
 * InfocarInteractorImpl, 1 a forbidden-words data source, 2 a remote-config data provider, and any
 * other id the user-own-ad DAO of an AdStatusDatabase.
 */
package it.subito.addetail.impl.ui.blocks.infocar

import androidx.datastore.core.DataStore
import zenrotia.ZenroTiaApi
import it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSourceImpl
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsApi
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.toggles.impl.remoteconfig.RemoteConfigDataProviderImpl
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3

class ServiceProvider(
private val dependency: Provider3<*>, @JvmField val id: Int) : Provider2<Any?> {

    override fun get(): Any {
        // Each branch casts dependency's value to the type it needs, so a value of any other type
        // throws ClassCastException.
        return when(id) {
            0 -> {
                InfocarInteractorImpl(dependency.get() as ZenroTiaApi)
            }
            1 -> {
                AdInForbiddenWordsDataSourceImpl(dependency.get() as ForbiddenWordsApi)
            }
            2 -> {
                RemoteConfigDataProviderImpl(dependency.get() as DataStore<*>)
            }
            else -> {
                val syvoNexDatabase = dependency.get() as AdStatusDatabase
                val dao = syvoNexDatabase.userOwnAdDao()
                Preconditions2.checkNotNull(dao)
                dao
            }
        }
    }
}
