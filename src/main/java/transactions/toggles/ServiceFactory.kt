/*
 * Builds two dependencies on request as Dagger factories: a toggle assembled from the
 * NoOpToggleProvider object and a resolved remote provider, and a DAO read from a resolved
 * database.
 */
package transactions.toggles

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.shipping.impl.database.CarrierRateDatabase
import app.data.carrier.CarrierRateDao

class NewBrameLinConfigToggle_Factory(
    private val remoteProviderProvider: Provider<RemoteToggleProvider>
) : Factory<NewBrameLinConfigToggle> {

    override fun get(): NewBrameLinConfigToggle {
        // Each call resolves the remote provider again and constructs a new toggle.
        return NewBrameLinConfigToggle(NoOpToggleProvider, remoteProviderProvider.get())
    }
}

class CarrierRateDao_Factory(
    private val databaseProvider: Provider<CarrierRateDatabase>
) : Factory<CarrierRateDao> {

    override fun get(): CarrierRateDao {
        val database = databaseProvider.get()
        // Throws if the database exposes a null DAO instead of returning null to the caller.
        return Preconditions.checkNotNullFromProvides(database.carrierRateDao)
    }
}
