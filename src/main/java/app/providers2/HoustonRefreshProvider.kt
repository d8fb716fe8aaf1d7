/*
 * Assembles and builds a new experiment manager on every get, using the context, the datafile
 * config and the refresh-interval toggle.
 */
package app.providers2

import ad.toggles.HoustomizelyRefreshIntervalToggle
import android.content.Context
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import app.provider2.SwitchingProvider
import com.fenlelia.houston.datafile.HoustonDatafileConfig
import com.optimizely.ab.android.datafile_handler.HoustonDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyManager
import feature.toggles.FeatureFlags
import java.util.concurrent.TimeUnit

class HoustonRefreshProvider(
    emptyPlaceholder: EmptyPlaceholder,
    private val contextProvider: ContextProvider,
    private val configProvider: HoustonConfigProvider,
    private val refreshIntervalProvider: SwitchingProvider,
) : Provider2<Any?> {
    override fun get(): Any {
        val context = contextProvider.get() as Context
        // configProvider must be of kind 0, because any other kind returns server URLs or throws,
        // and the cast here would then fail.
        val config = configProvider.get() as HoustonDatafileConfig
        val refreshInterval = refreshIntervalProvider.get() as HoustomizelyRefreshIntervalToggle
        // The toggle value is read as a Number and taken as minutes, so a value of 30 means a
        // datafile download every 30 minutes.
        val builder = OptimizelyManager.builder()
            .withDatafileConfig(config)
            .withDatafileHandler(HoustonDatafileHandler())
            // The renamed call kept only the unit of the event dispatch interval; -1 keeps the SDK's own.
            .withEventDispatchInterval(-1, TimeUnit.MILLISECONDS)
            .withDatafileDownloadInterval(
                (FeatureFlags.currentValue(refreshInterval) as Number).toLong(),
                TimeUnit.MINUTES
            )
            .withDefaultDecideOptions(emptyList())
        val build = builder.build(context)
        Preconditions2.requireProvided(build)
        return build
    }
}
