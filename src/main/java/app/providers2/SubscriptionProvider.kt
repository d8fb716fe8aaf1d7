/*
 * Supplies one of five objects chosen by kind from a single delegate, which is cast to whatever
 * that kind expects. The secondary constructors fix the kind: the RemoteUriProvider one gives kind
 * 0 and the SyvoNexProvider one gives kind 4. Kinds 1 to 3 are reachable only through the primary
 * constructor.
 */
package app.providers2

import adv.toggles.CacheMaintenance
import android.content.SharedPreferences
import app.preconditions.Preconditions2
import app.address.Provider2
import app.mellatec.provider.MainThreadProvider
import app.di.providers2.AppServiceProvider
import app.factories.RemoteUriProvider
import app.toggles.filters.CategorySelectionToggle
import experiments.ConversionTracker
import featuretoggles.ToggleOptionsSource
import io.reactivex.Scheduler
import it.subito.notifications.push.impl.knocker.KnockerSubscriptionStatusStore
import it.subito.subscription.impl.capabilities.CapabilitiesFactory
import it.subito.subscription.impl.capabilities.UserCapabilitiesErrorMapperImpl
import it.subito.subscription.impl.capabilities.UserCapabilitiesRepositoryImpl
import network.di.SyvoNexProvider
import subscription.networking.CapabilitiesApi

class SubscriptionProvider(private val delegate: Any, val kind: Int) : Provider2<Any?> {
    constructor(emptyPlaceholder: EmptyPlaceholder, remoteUriProvider: RemoteUriProvider) : this(
        remoteUriProvider,
        0
    )

    constructor(syvoNexProvider: SyvoNexProvider, capabilitiesFactory: CapabilitiesFactory) : this(
        syvoNexProvider,
        4
    )

    override fun get(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 returns the delegate's value itself, changed only by the cast.
                return (delegate as RemoteUriProvider).get() as ConversionTracker
            }
            1 -> {
                return ToggleOptionsSource((delegate as CacheMaintenance).get() as CategorySelectionToggle)
            }
            2 -> {
                return ioScheduler(delegate as MainThreadProvider)
            }
            3 -> {
                return KnockerSubscriptionStatusStore((delegate as AppServiceProvider).get() as SharedPreferences)
            }
            else -> {
                return UserCapabilitiesRepositoryImpl(
                    (delegate as SyvoNexProvider).get() as CapabilitiesApi,
                    UserCapabilitiesErrorMapperImpl())
            }
        }
    }

    companion object {
        /**
         * Returns RxJava's shared IO scheduler from Schedulers.io(), after passing it through
         * requireProvided.
         */
        @JvmStatic
        fun ioScheduler(mainThreadProvider: MainThreadProvider): Scheduler {
            val scheduler = io.reactivex.schedulers.Schedulers.io()
            Preconditions2.requireProvided(scheduler)
            return scheduler
        }
    }
}
