/*
 * Supplies one of three dependencies by kind: 0 creates a PhoneVerificationService through a
 * RetrofitServiceFactory and an Environment, 1 builds a DeepLinkTaskStackFactory from a Context
 * and an IntentFactory, and any other kind creates a Preferences DataStore. What provider and
 * dependencyProvider must hold changes with kind, so the caller has to pair them to match it, or a
 * cast throws ClassCastException. Each get call builds a new object.
 */
package it.subito.phoneverificationwidget.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import corruption.CorruptionFallback
import datastorefile.DataStoreFileProducer
import app.navigation4.DeepLinkTaskStackFactory
import app.injection.ContextProvider
import it.subito.phoneverificationwidget.impl.network.PhoneVerificationService
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.launch.IntentFactory
import okhttp3.Authenticator
import outlines.ServiceArguments
import servicefactory.Environment
import servicefactory.RetrofitServiceFactory
import servicefactorydi.RetrofitServiceFactoryProvider
import threading.DispatcherProviderFactory

/**
 * Builds one of several dependencies, chosen by [kind].
 */
class DataStoreFactory(
    val kind: Int,
    private val provider: dagger.internal.Factory<*>,
    private val dependencyProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val serviceFactory = (provider as RetrofitServiceFactoryProvider).get() as RetrofitServiceFactory
            // Authenticator.NONE makes OkHttp answer no 401 challenge for this service, so such
            // responses reach the caller unchanged.
            val service = serviceFactory.create(
                PhoneVerificationService::class.java,
                ServiceArguments.resolve(
                    serviceFactory,
                    "retrofitServiceFactory",
                    dependencyProvider.get() as Environment,
                    "environment"
                ),
                Authenticator.NONE
            )
            // Throws NullPointerException rather than handing Dagger a null service.
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            service
        }
        1 -> {
            val context = (provider as ContextProvider).get() as Context
            val intentFactory = dependencyProvider.get() as IntentFactory
            DeepLinkTaskStackFactory(context, intentFactory)
        }
        else -> {
            val context = (provider as ContextProvider).get() as Context
            val dispatcherProvider = (dependencyProvider as DispatcherProviderFactory).get() as DispatcherProvider
            // Each call creates a new store with its own scope, and the DataStore library allows
            // only one active instance per file at a time.
            val store: DataStore<Preferences> = PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(3)),
                scope = CoroutineScope(dispatcherProvider.ioDispatcher.plus(SupervisorJob())),
                produceFile = DataStoreFileProducer(context, 5)
            )
            dagger.internal.Preconditions.checkNotNullFromProvides(store)
            store
        }
    }
}
