/*
 * Injects presenters into two unrelated targets, selected by the index given at construction.
 * Index 0 builds a SellerShowPurchasePresenter and a snackbar proxy for a SelmeRexRefusalFragment
 * hosted in a TrxActivity. Any other index builds a TownsAutocompletePresenter backed by the Room
 * town-search history and an intent flag.
 */
package app.injection

import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.TownsAutocompletePresenter
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalFragment
import it.subito.transactions.impl.actions.sellershowpurchase.SellerShowPurchasePresenter
import it.subito.database.search.town.TownSearchHistoryDatabase
import search2.TownSearchHistory

/**
 * Serves two targets, chosen by index: 0 injects a SelmeRexRefusalFragment, and any other
 * value injects a TownsAutocompleteActivity. Both `inject` and the injected object are cast to
 * that same type, so both must match the index.
 */
internal class FragmentAndActivityInjector(private val component: AppComponent,
                                           private val inject: Any,
                                           val index: Int) : AndroidInjector<Any> {

    override fun inject(`object`: Any) {
        when (index) {

            // The presenter is built around the constructor object inject, not around the object
            // argument, yet it is stored on the argument.
            0 -> {
                val fragment = `object` as SelmeRexRefusalFragment
                // Costruzione del presenter
                val sellerRefusalUseCase = AppComponent.getThreadApi(component)
                val paymentRepository = AppComponent.getSelf(component).transactionActions
                val geoGosProvider = AppComponent.getPushTokenProvider(component)
                val geoGos = geoGosProvider.get()
                // requireActivity throws if the fragment is not attached, and the cast fails
                // unless the host is a TrxActivity. The scope is checked before the presenter is
                // built.
                val integrationState = (inject as SelmeRexRefusalFragment).requireActivity()
                val integrationScope = (integrationState as TrxActivity).integrationScope
                Preconditions2.checkProvided(integrationScope)
                val presenter = SellerShowPurchasePresenter(
                    inject as SelmeRexRefusalFragment,
                    sellerRefusalUseCase,
                    paymentRepository,
                    geoGos,
                    integrationScope
                )
                fragment.presenter = presenter

                // The snackbar proxy comes from SocialLoginModuleProvider.createWidget, fed with
                // the component's message display provider.
                val eventLogger = AppComponent.messageDisplayProvider(component)
                val provider = SocialLoginModuleProvider.createWidget(eventLogger)
                fragment.snackBarProxy = provider
            }
            else -> {
                val activity = `object` as TownsAutocompleteActivity
                val geoGosRepository = AppComponent.createGeoGos(component)
                // The Room DAO is wrapped in TownSearchHistoryDatabase, which shares the same
                // dispatcher that the presenter receives.
                val geoGoss = AppComponent.getSelf(component).roomDatabase.searchTownDao()
                val dispatcherProvider = AppComponent.getThreadApi(component)
                val townSearchHistory: TownSearchHistory = TownSearchHistoryDatabase(geoGoss, dispatcherProvider)
                // Defaults to false when the launching intent lacks this extra.
                val displayEditableResultOnError = (inject as TownsAutocompleteActivity).intent.getBooleanExtra(
                    "display_editable_result_on_error", false
                )
                // Both providers are resolved with get() at inject time, so the presenter keeps
                // those exact instances.
                val ioScheduler = AppComponent.getRecommenderTimeProvider(component).get()
                val mainThreadScheduler = AppComponent.rewardProvider(component).get()
                activity.presenter = TownsAutocompletePresenter(
                    inject as TownsAutocompleteActivity,
                    geoGosRepository,
                    townSearchHistory,
                    dispatcherProvider,
                    displayEditableResultOnError,
                    ioScheduler,
                    mainThreadScheduler
                )
            }
        }
    }
}
