/*
 * Builds one of five dependencies by id from two typed providers. They are a preferences
 * DataStore, a RalveDorViewModel, an AdSearchUrlBuilder, an ExternalServicesInteractorImpl and the
 * QuasaRenTwo view model. Most branches cast first and second to the provider classes they expect,
 * so pairing an id with other provider types throws ClassCastException. The secondary constructor
 * wires up the DataStore case.
 */
package app.factories

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelStoreOwner
import ads.labels.FilterRepository
import adv.toggles.ContentUrlToggle
import adv.toggles.HebeV2Toggle
import ad.toggles.EnvironmentToggle
import ad.toggles.HolderProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.di.providers2.AppServiceProvider
import app.di4.TrackingAndSearchFactory
import app.externalservices.ExternalServicesInteractorImpl
import app.factory.VersionHeaderProvider
import app.home.advbottom.AdvBottomProvider
import app.injection.ContextProvider
import it.subito.thread.impl.DispatcherProviderFactory
import app.tracking.event.Tracker2
import app.viewmodel2.ViewModelFactoryProvider
import evdetec.CampaignLayoutBuilder
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoView
import it.subito.ralvedor.impl.RalveDorViewModel
import it.subito.search.impl.search.AdSearchUrlBuilder
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// The id selects which dependency this provider builds from the two given providers.
class ViewModelFactory(
    private val first: Provider3<*>,
    private val second: Provider3<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {

    /**
     * Ignores the module and maps the context and dispatcher providers to id 0.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        module: DataStoreModule,
        contextProvider: ContextProvider,
        dispatcherProviderFactory: DispatcherProviderFactory,
    ) : this(contextProvider, dispatcherProviderFactory, 0)

    override fun get(): Any? = when (id) {
        0 -> {
            val context = (first as ContextProvider).get() as Context
            val dispatcherProvider = (second as DispatcherProviderFactory).get() as DispatcherProvider
            @Suppress("UNCHECKED_CAST")
            val store = PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(
                    NavTransitionFunction(0) as (CorruptionException) -> Preferences
                ),
                scope = CoroutineScope(dispatcherProvider.ioDispatcher + SupervisorJob()),
                produceFile = PreferencesFileProducer(context, 0),
            )
            Preconditions2.checkNotNull(store)
            store
        }
        1 -> {
            // Branch 1 casts only the results and not the providers, so any Provider3 that returns
            // these types works.
            val repository = first.get() as FilterRepository
            val tracker = second.get() as Tracker2
            RalveDorViewModel(repository, tracker)
        }
        2 -> {
            val environment = (first as HolderProvider).get() as EnvironmentToggle
            val contentUrl = (second as VersionHeaderProvider).get() as ContentUrlToggle
            AdSearchUrlBuilder(environment, contentUrl)
        }
        3 -> {
            val toggle = (first as AdvBottomProvider).get() as HebeV2Toggle
            val builder = (second as TrackingAndSearchFactory).get() as CampaignLayoutBuilder
            ExternalServicesInteractorImpl(toggle, builder)
        }
        else -> {
            val viewModelProvider = (first as AppServiceProvider).get() as ViewModelFactoryProvider
            // The owner comes from a FilterOriginProvider, whose own id decides what it returns.
            // With id 2 it returns a QuasaRenTwoFragment, which serves as the view model store
            // owner.
            val owner = (second as FilterOriginProvider).get() as ViewModelStoreOwner
            // The view model is created as QuasaRenTwoModelImpl but is handed out as
            // QuasaRenTwoView.
            val model = viewModelProvider.getViewModel(owner, QuasaRenTwoModelImpl::class) as QuasaRenTwoView
            Preconditions2.checkNotNull(model)
            model
        }
    }
}
