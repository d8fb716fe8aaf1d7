package app.injection

import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.TownsAutocompletePresenter
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalFragment
import it.subito.transactions.impl.actions.sellershowpurchase.SellerShowPurchasePresenter
import search2.TownSearchHistory
import app.tracking.event.Tracker2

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

            // The presenter is built around `inject`, while its fields are set on the injected
            // object.
            0 -> {
                val fragment = `object` as SelmeRexRefusalFragment
                // Costruzione del presenter
                val sellerRefusalUseCase = component.getThreadApi()
                val paymentRepository = component.createTransactionsRepository()
                val geoGosProvider = component.getPushTokenProvider()
                // Throws ClassCastException unless the provider yields a Tracker2.
                val geoGos = geoGosProvider.get() as Tracker2
                // requireActivity throws if the fragment is not attached, and the host must be a
                // TrxActivity.
                val integrationState = (inject as SelmeRexRefusalFragment).requireActivity()
                val integrationScope = (integrationState as TrxActivity).integrationScope
                // Checked before the scope is handed to the presenter.
                Preconditions2.checkProvided(integrationScope)
                val presenter = SellerShowPurchasePresenter(
                    inject as SelmeRexRefusalFragment,
                    sellerRefusalUseCase,
                    paymentRepository,
                    geoGos,
                    integrationScope
                )
                fragment.presenter = presenter

                val eventLogger = component.getEventLogger()
                val provider = SocialLoginModuleProvider.createWidget(eventLogger)
                fragment.snackBarProxy = provider
            }
            else -> {
                val activity = `object` as TownsAutocompleteActivity
                val geoGosRepository = component.createGeoGos()
                val geoGoss = component.getCategoryDaoProvider()
                val townSearchHistory = geoGoss.get() as TownSearchHistory
                val dispatcherProvider = component.getThreadApi()
                // Defaults to false when the intent carries no such extra.
                val displayEditableResultOnError = (inject as TownsAutocompleteActivity).intent.getBooleanExtra(
                    "display_editable_result_on_error", false
                )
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
