/*
 * Assembles a SellerShipmentManagementFullPresenter for the seller shipment fragment on each
 * inject. It resolves repositories, toggles, the tracker and a shipping label downloader from
 * AppComponent, and takes the integration scope from the hosting TrxActivity. The DownloadManager
 * is memoized per injector, while the other dependencies are looked up anew on every call.
 */
package app.injection

import android.app.DownloadManager
import app.preconditions.Preconditions2
import app.shipping.ShippingLabelDownloader
import dagger.android.AndroidInjector
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullPresenter
import transactions.toggles.MaxPackageSizeConfigToggle
import transactions.toggles.ShippingLimitDaysToSumToggle

// Injector
internal class SellerShipmentManagementInjector(
    private val component: AppComponentImpl,
    private val fragment: SellerShipmentManagementFullFragment
) : AndroidInjector<SellerShipmentManagementFullFragment> {

    // Providers
    private val downloadManagerProvider: Provider<DownloadManager> =
        DoubleCheck.provider(
            DownloadManagerProvider(
                AppComponent.settingsModule(component),
            )
        )


    // Inject
    override fun inject(target: SellerShipmentManagementFullFragment) {
        val dispatchers = AppComponentImpl.getThreadApi(component)
        val shipmentRepository = AppComponent.provideShipmentService(component).get()
        val resourcesProvider = AppComponent.appResourcesProvider(component)
        val environment = AppComponentImpl.environmentProvider(component).get()
        // Because downloadManagerProvider is wrapped in DoubleCheck, get() creates the
        // DownloadManager on the first inject and returns that same instance afterwards. The
        // environment ID and session ID providers are passed unresolved, unlike the cookie jar and
        // environment, and the string literal is passed through as given.
        val shippingLabelDownloader = ShippingLabelDownloader(
            AppComponentImpl.cookieJarProvider(component).get(),
            downloadManagerProvider.get(),
            environment,
            AppComponentImpl.pulseEnvironmentIdProvider(component),
            AppComponentImpl.trackingSessionIdProvider(component),
            "8.43.1",
        )
        val transactionUseCase = AppComponentImpl.transactionUseCase(component)
        val connectivityManager = AppComponentImpl.createConnectivityManager(component)
        // Each toggle calls get() on the remote toggle provider separately.
        val shippingLimitDaysToSumToggle = ShippingLimitDaysToSumToggle(
            AppComponent.getRemoteToggleProvider(component).get(),
        )
        val maxPackageSizeConfigToggle = MaxPackageSizeConfigToggle(
            AppComponent.getRemoteToggleProvider(component).get(),
        )
        // requireActivity and the TrxActivity cast both need the constructor's fragment to be
        // attached to a TrxActivity when inject runs.
        val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
        Preconditions2.checkNotNull(integrationScope)

        // Arguments are positional, so their order must match the presenter's constructor; the
        // view passed is the constructor's fragment, while the field is set on target.
        target.presenter = SellerShipmentManagementFullPresenter(
            dispatchers,
            fragment,
            shipmentRepository,
            resourcesProvider,
            shippingLabelDownloader,
            transactionUseCase,
            connectivityManager,
            shippingLimitDaysToSumToggle,
            maxPackageSizeConfigToggle,
            AppComponentImpl.trackerProvider(component).get(),
            integrationScope,
        )

        target.tracker = AppComponentImpl.getCmpConfig(component)
    }
}
