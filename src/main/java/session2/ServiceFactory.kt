/*
 * Constructs session, location, promo banner, preferences and configuration services for
 * dependency injection. Each instance stores a kind plus two upstream sources. get reads both,
 * casts them to the types that kind expects and passes them to the matching constructor or
 * factory, so pairing a kind with the wrong sources fails with ClassCastException on first use.
 * The secondary constructors fix the kind instead of taking it.
 */
package session2

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import promobanner.networking.BannersApi
import banners.BannersApiFactory
import callbacks.ViewActions
import config.ServiceConfig
import configwiring.ServiceConfigFactory
import app.storage.Clearable
import corruption.CorruptionFallback
import inject.BindingFactory
import inject.BindingProvider
import inject.NullChecks
import it.subito.geogos.impl.local.GeoGosLocalDataSourceImpl
import it.subito.geogos.impl.local.ZipCodeDao
import it.subito.promobanner.impl.domain.PromoBannerErrorMapper
import it.subito.promobanner.impl.domain.PromoBannerModel
import it.subito.promobanner.impl.domain.PromoBannerModelProvider
import it.subito.promobanner.impl.domain.PromoBannerRepositoryImpl
import it.subito.promobanner.impl.domain.PromoBannerUseCaseProvider
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.mellatec.provider.ServiceModule
import app.di3.ServiceProvider
import app.session.storage.SecretStore
import app.util2.Supplier
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import tracker.BannerTracker
import trackerwiring.BannerTrackerFactory

// Builds one of several bindings, chosen by kind, from two upstream sources.
class ServiceFactory : BindingFactory {
    val kind: Int
    private val first: Supplier<*>
    private val second: BindingFactory

    constructor(kind: Int, second: BindingFactory, first: BindingProvider) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 4, the configuration branch; the ServiceModule argument is not stored.
     */
    constructor(first: Supplier<*>, serviceModule: ServiceModule, second: ServiceConfigFactory) {
        kind = 4
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 2, the promo banner branch; the model and use case providers are not stored, and
     * get builds a fresh PromoBannerModel and error mapper on every call.
     */
    constructor(
        first: BannersApiFactory,
        second: BannerTrackerFactory,
        modelProvider: PromoBannerModelProvider,
        useCaseProvider: PromoBannerUseCaseProvider,
    ) {
        kind = 2
        this.first = first
        this.second = second
    }

    /**
     * Each call builds a new instance; this class caches nothing between calls.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            val secretStore = first.get() as SecretStore
            val cookieCleaner = second.get() as Clearable
            // Kind 0 yields a new SessionManager, which reads the stored token during construction
            // to seed its initial state.
            SessionManager(secretStore, cookieCleaner)
        }

        1 -> {
            val dispatcherProvider = first.get() as DispatcherProvider
            val zipCodeDao = second.get() as ZipCodeDao
            GeoGosLocalDataSourceImpl(dispatcherProvider, zipCodeDao)
        }

        2 -> {
            val bannersApi = first.get() as BannersApi
            val tracker = second.get() as BannerTracker
            val model = PromoBannerModel()
            val errorMapper = PromoBannerErrorMapper()
            PromoBannerRepositoryImpl(bannersApi, tracker, model, errorMapper)
        }

        3 -> {
            val context = first.get() as Context
            val dispatcherProvider = second.get() as DispatcherProvider
            // The store's coroutine scope runs on the IO dispatcher under a SupervisorJob, so a
            // failed child job does not cancel the scope. A corrupted preferences file is replaced
            // with the value the CorruptionFallback produces instead of raising an error.
            val store = PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(6)),
                scope = CoroutineScope(dispatcherProvider.ioDispatcher + SupervisorJob()),
                produceFile = ViewActions(context, 7),
            )
            NullChecks.checkProvided(store)
            store
        }

        else -> {
            val remoteToggleProvider = first.get() as RemoteToggleProvider
            val noOpToggleProvider = NoOpToggleProvider
            val serviceConfig = second.get() as ServiceConfig
            ServiceProvider(remoteToggleProvider, noOpToggleProvider, serviceConfig)
        }
    }
}
