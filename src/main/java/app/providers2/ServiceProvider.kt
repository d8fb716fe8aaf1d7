/*
 * Creates one of four objects chosen by kind, pulling dependencies from the two injected providers
 * and casting them to what that kind needs. Despite their names, the providers are used by
 * position: the first supplies the first dependency and the second supplies the second, whatever
 * they hold. Kind 0 creates a preferences datastore, kind 1 an experiment use case, kind 2 an ad
 * detail event handler, and any other kind a subscriptions data source. A provider of the wrong
 * type for the kind fails with a ClassCastException.
 */
package app.providers2

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.addetail.animation.AdDetailEventHandler
import app.addetail.animation.AdDetailProvider
import app.addetail.animation.AdDetailStabilityMarker
import app.home.advbottom.AdvBottomProvider
import app.injection.ContextProvider
import app.util2.Supplier
import com.oblera.pulse.tracker.environment.PulseEnvironment
import experiments.OptimizelyExperimentUseCase
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteBlockFactory
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteBlockSpec
import it.subito.subscription.impl.SubscriptionsDataSourceImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import network.di.ApiServiceProvider
import subscription.networking.SubscriptionApi

class ServiceProvider(
    val kind: Int,
    private val contextProvider: Provider3<*>,
    private val threadProvider: Supplier<*>
) : Provider2<Any?> {
    override fun get(): Any? {
        when (kind) {
            0 -> {
                val reifiedContextProvider = (contextProvider as ContextProvider).get() as Context
                val reifiedThreadProvider =
                    (threadProvider as AdvBottomProvider).get() as DispatcherProvider
                // Each kind 0 call creates a new datastore with its own scope. Corrupt data is
                // replaced with empty preferences through ConfigLambda(0). The scope runs on the
                // IO dispatcher under a SupervisorJob, so one failing child coroutine does not
                // cancel the scope or its other work.
                val preferenceDataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(
                        ConfigLambda(0) as (CorruptionException) -> Preferences
                    ),
                    scope = CoroutineScope(
                        reifiedThreadProvider.ioDispatcher.plus(
                            SupervisorJob()
                        )
                    ),
                    produceFile = AdAdvertiserPrivateBottomDependencies(reifiedContextProvider, 0)
                )
                Preconditions2.requireProvided(preferenceDataStore)
                return preferenceDataStore
            }
            1 -> {
                // Here the first provider is used without narrowing its type first, and its value
                // is cast straight to j2.f.
                val contextProvider =
                    contextProvider.get() as j2.f
                return OptimizelyExperimentUseCase(
                    contextProvider, threadProvider.get() as PulseEnvironment
                )
            }
            2 -> {
                val reifiedContextProvider =
                    (contextProvider as AdDetailProvider).get() as AdDetailStabilityMarker
                val reifiedThreadProvider =
                    (threadProvider as FavoriteBlockFactory).get() as FavoriteBlockSpec
                return AdDetailEventHandler(
                    reifiedContextProvider,
                    reifiedThreadProvider
                )
            }
            else -> {
                val reifiedContextProvider =
                    (contextProvider as ApiServiceProvider).get() as SubscriptionApi
                val reifiedThreadProvider =
                    (threadProvider as AdvBottomProvider).get() as DispatcherProvider
                return SubscriptionsDataSourceImpl(
                    reifiedContextProvider,
                    reifiedThreadProvider
                )
            }
        }
    }
}
