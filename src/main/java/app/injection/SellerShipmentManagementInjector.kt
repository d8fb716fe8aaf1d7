package app.injection

import android.app.DownloadManager
import app.address.DoubleCheck2
import app.preconditions.Preconditions2
import app.address.Provider3
import app.auth.SessionTokenStore
import app.shipping.ShippingLabelDownloader
import dagger.android.AndroidInjector
import errors2.Environment2
import feature.toggles.RemoteToggleProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullPresenter
import okhttp3.CookieJar
import transactions.toggles.MaxPackageSizeConfigToggle
import transactions.toggles.ShippingLimitDaysToSumToggle

// ⚡ Injector
class SellerShipmentManagementInjector(
    private val component: AppComponentImpl,
    private val fragment: SellerShipmentManagementFullFragment
) : AndroidInjector<SellerShipmentManagementFullFragment> {

    // ⚜ Providers
    private val downloadManagerProvider: Provider3<DownloadManager> =
        DoubleCheck2.provider(
            DownloadManagerProvider(
                AppComponentImpl.appContextProvider(component),
            )
        )


    // 🚀 Inject
    override fun inject(target: SellerShipmentManagementFullFragment) {
        // Everything below is fetched from the component on each inject call. Only
        // downloadManagerProvider is held by the injector itself.
        val dispatchers = AppComponentImpl.dispatchersProvider(component)
        val shipmentRepository = AppComponentImpl.shipmentRepository(component)
        val resourcesProvider = AppComponentImpl.appResourcesProvider(component)
        // The casts on the cookie jar and the session token store throw ClassCastException if
        // those providers yield another type.
        val shippingLabelDownloader = ShippingLabelDownloader(
            AppComponentImpl.cookieJarProvider(component).get() as CookieJar,
            downloadManagerProvider.get(),
            AppComponentImpl.sessionTokenStoreProvider(component).get() as SessionTokenStore,
            AppComponentImpl.pulseTracker(component),
            AppComponentImpl.appLogger(component),
            "8.43.1",
        )
        val transactionUseCase = AppComponentImpl.transactionUseCase(component)
        val connectivityManager = AppComponentImpl.connectivityManager(component)
        // Each toggle calls get() on the remote toggle provider separately, and each cast fails
        // unless the result is a RemoteToggleProvider.
        val shippingLimitDaysToSumToggle = ShippingLimitDaysToSumToggle(
            AppComponentImpl.remoteToggleProvider(component).get() as RemoteToggleProvider,
        )
        val maxPackageSizeConfigToggle = MaxPackageSizeConfigToggle(
            AppComponentImpl.remoteToggleProvider(component).get() as RemoteToggleProvider,
        )
        val environment = AppComponentImpl.environmentProvider(component).get() as Environment2
        // requireActivity() throws IllegalStateException if the constructor's fragment is not
        // attached. The cast fails unless its host is a TrxActivity, so inject must run after
        // attachment to that host.
        val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
        Preconditions2.checkNotNull(integrationScope)

        // The presenter is given the constructor's fragment as its view, not target.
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
            environment,
            integrationScope,
        )

        target.tracker = AppComponentImpl.transactionsTracker(component)
    }
}
