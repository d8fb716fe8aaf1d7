/*
 * Builds one of four dependencies, chosen by kind, from a single upstream provider: the account
 * activation repository as is, the zip code DAO of a GeoGosDatabase, a DistanceLabelMapper
 * wrapping a RadiusFormatter, or, for any other kind, a PerformanceTrackerImpl over a provided
 * set.
 */
package app.intent2

import com.solretix.widget.Z_2
import inject.BindingFactory
import inject.BindingProvider
import inject.NullChecks
import it.subito.geogos.impl.local.GeoGosDatabase
import it.subito.imagepickercompose.impl.album.AlbumModuleFactory
import it.subito.ralvedor.impl.DistanceLabelMapper
import it.subito.ralvedor.impl.RadiusFormatter
import it.subito.signup.impl.accountactivation.network.AccountActivationRepositoryImpl
import it.subito.tracking.impl.performance.PerformanceTrackerImpl

class DependencyProvider(
    private val _factory: BindingProvider,
    val kind: Int,
) : BindingFactory {

    /**
     * Fixes kind to 0 and uses the album factory as the upstream provider; the cardinal argument
     * is not stored.
     */
    constructor(cardinal: Z_2, albumFactory: AlbumModuleFactory) : this(albumFactory, 0)

    override fun get(): Any? {
        when (kind) {
            0 -> {
                return _factory.get() as AccountActivationRepositoryImpl
            }

            1 -> {
                val database = _factory.get() as GeoGosDatabase
                val dao = database.zipCodeDao()
                NullChecks.checkProvided(dao)
                return dao
            }

            2 -> {
                val formatter = _factory.get() as RadiusFormatter
                return DistanceLabelMapper(formatter)
            }

            else -> {
                val elements = _factory.get() as Set<*>
                return PerformanceTrackerImpl(elements)
            }
        }
    }
}
