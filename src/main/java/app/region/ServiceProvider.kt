/*
 * Dagger factory whose providerIndex picks what get() builds from the context given by
 * contextProvider: 0 builds a neighbors-region factory, 1 returns the result of Unicorn.init, 2
 * builds a settings router, and any other index builds a Room AdStatusDatabase. This class caches
 * nothing, so each get() call runs the constructor, init or builder again.
 */
package app.region

import android.content.Context
import androidx.room.Room
import app.injection.ContextProvider
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.networking.models.geo.NeighborsRegionFactoryImpl
import it.subito.settings.core.impl.SettingsRouterImpl
import it.subito.unicorn.Unicorn

class ServiceProvider(
    private val contextProvider: ContextProvider,
    val providerIndex: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                NeighborsRegionFactoryImpl(context = contextProvider.get() as Context)
            }
            1 -> {
                // checkNotNullFromProvides throws if init returns null, keeping the factory's
                // result non-null.
                Unicorn.init(contextProvider.get() as Context)
                    .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
            }
            2 -> {
                SettingsRouterImpl(applicationContext = contextProvider.get() as Context)
            }
            else -> {
                // The destructive fallback drops and recreates the ad_status_db tables when no
                // migration covers a version change, so their stored rows are lost.
                Room.databaseBuilder(
                    contextProvider.get() as Context,
                    AdStatusDatabase::class.java,
                    "ad_status_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
            }
        }
    }
}
