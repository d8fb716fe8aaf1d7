/*
 * Drives the seller's full-shipping management screen. It loads the transaction, an address and
 * toggle-driven limits, builds a State from them and pushes it to the fragment. It also handles
 * the label download, the pickup-office link and closing. Every view call casts the view to
 * SellerShipmentManagementFullFragment. Loads run on the main dispatcher under a job that
 * showState replaces and cancelJob cancels, and their failures end in a generic error snackbar.
 */
package it.subito.transactions.impl.actions.sellermanageshipment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.transactions.model.CheckoutFlow
import app.text.PriceFormatter
import app.integration.IntegrationState
import it.subito.arrow.utils.getOrThrow
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shipment.DownloadLabelClickEvent
import it.subito.transactions.impl.actions.shipment.FindPickupOfficeLinkClickEvent
import it.subito.transactions.impl.actions.shipment.ShipmentManagementViewEvent
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import java.text.ParseException
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.adin.MiscHelpers
import resources.ResourcesProvider
import app.shipping.ShippingLabelDownloader
import transactions.toggles.MaxPackageSizeConfigToggle
import transactions.toggles.ShippingLimitDaysToSumToggle
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import java.text.SimpleDateFormat
import java.util.Locale
import transactions.TransactionAddressService

/**
 * Besides its own dependencies, it exposes the IntegrationState and ResourcesProvider members by
 * delegation. The unqualified kind, name, buttonLabel and message used below come from those
 * delegates.
 */
internal class SellerShipmentManagementFullPresenter(
    private val contextProvider: DispatcherProvider,
    private val view: SellerShipmentManagementAction,
    private val addressRepository: TransactionAddressService,
    private val resourcesProvider: AppResourcesProvider,
    private val getShippingLabelUseCase: ShippingLabelDownloader,
    private val getTransactionUseCase: GetTransactionUseCaseImpl,
    private val connectivityManager: ConnectivityManagerImpl,
    private val shippingLimitDaysToSumToggle: ShippingLimitDaysToSumToggle,
    private val maxPackageSizeConfigToggle: MaxPackageSizeConfigToggle,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
) : SellerShipmentManagementPresenter,
    IntegrationState by integrationScope,
    ResourcesProvider by resourcesProvider,
    CoroutineScope {

    /**
     * The getter reads job on every access. A launch after showState has swapped in a new
     * SupervisorJob therefore joins the new job, not the old one.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + job

    /**
     * Set either by a successful load or by showState restoring a passed-in state. It stays
     * uninitialized until one of them runs.
     */
    private lateinit var state: SellerShipmentManagementFullContract.State
    /**
     * The pattern has no zone field, so the timestamp is read in the device's default time zone.
     */
    private val parser = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY) }
    private val formatter = lazy { SimpleDateFormat("dd/MM/yyyy", Locale.ITALY) }
    private var job: CompletableJob = SupervisorJob()
    /**
     * Shared by every launch in this class. A failed getOrThrow or the missing-price exception
     * ends here as a snackbar. Because the job is a SupervisorJob, a failed load does not cancel
     * it, so later loads still run.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        showGenericError()
    }

    fun checkPermissionAndDownload() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // The result is true when the permission is NOT granted, despite the variable's name.
        val isPermissionsGranted = ContextCompat.checkSelfPermission(
            (view as SellerShipmentManagementFullFragment).requireContext(),
            permission
        ) != PackageManager.PERMISSION_GRANTED

        // Storage permission is only needed before Android Q
        val isPermissionDenied = isPermissionsGranted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        // Only requests the permission here. The download is not started in this branch.
        if (isPermissionDenied) {
            (view as SellerShipmentManagementFullFragment).requestPermissions(arrayOf(permission), 2021)
        } else {
            downloadShippingLabel()
        }
    }

    fun close() {
        (view as SellerShipmentManagementFullFragment).activity?.finish()
    }

    /**
     * Takes the same path as a first download, so connectivity is checked again.
     */
    fun retryDownload() {
        downloadShippingLabel()
    }

    fun showGenericError() {
        (view as SellerShipmentManagementFullFragment).showSnackbar(resourcesProvider.getString(2132019588))
    }

    /**
     * Reloads the transaction so the screen reflects the newly generated label.
     */
    fun shippingLabelGenerationCompleted() {
        launch(exceptionHandler) {
            loadTransactionData()
        }
    }

    fun openCollectionCenterUrl() {
        val event = FindPickupOfficeLinkClickEvent(buttonLabel, message)
        event.tagTransactionType(CheckoutFlow.FULL_SHIPPING)
        tracker.track(event)
        // Reads state, so a load or showState must have set it first; otherwise the lateinit read
        // throws.
        val url = state.pickupInfo.collectionCenterUrl
        if (url != null) {
            val fragment = view as SellerShipmentManagementFullFragment
            // Hands the URL and the fragment's context to the fragment's tracker.
            fragment.tracker.launch(fragment.requireContext(), url)
        } else {
            (view as SellerShipmentManagementFullFragment).showSnackbar(resourcesProvider.getString(2132018382))
        }
    }

    fun finishActivity() {
        (view as SellerShipmentManagementFullFragment).activity?.finish()
    }

    private suspend fun loadTransactionData() {
        val transactionData = getTransactionUseCase.process(
            GetTransactionUseCase.Input(kind, name)
        ).getOrThrow()

        val updatedAt = transactionData.updatedAt
        val destinationServicePoint = transactionData.shippingInfo?.destinationServicePoint
        val maxPackageSizeConfig = maxPackageSizeConfigToggle.evaluate().fullShipping

        // Looks up the size label by carrier id. A missing service point, a null carrier id or an
        // unknown carrier all give an empty label.
        val maxPackageSizeValue = maxPackageSizeConfig.sizes[destinationServicePoint?.carrierId].orEmpty()
        val maxPackageSizeFlag = maxPackageSizeConfig.isEnabled
        val maxPackageSize = SellerShipmentManagementFullContract.MaxPackageSize(
            isEnabled = maxPackageSizeFlag,
            label = maxPackageSizeValue
        )

        // Despite the name, this value comes from the address service. It becomes the state's
        // first field, which showState reads back as pickupInfo.
        val price = addressRepository.getAddress(name).getOrThrow()
        val revenue = transactionData.sellerRevenue
        if (revenue != null) {
            // The content is shown only when there is a revenue and it formats to a non-null
            // string. Otherwise control reaches the exception at the end of the method.
            PriceFormatter.formatPrice(revenue, "GRATIS")?.let { priceFormatted ->
                var shippingLimitFormatted: String? = null

                if (updatedAt != null) {
                    try {
                        // Example: with fullShippingDays at 3, the limit shown is the updatedAt
                        // day plus three calendar days, printed as day/month/year.
                        parser.value.parse(updatedAt)?.let { parsedDate ->
                            val calendar = Calendar.getInstance().apply {
                                time = parsedDate
                                add(
                                    Calendar.DATE,
                                    shippingLimitDaysToSumToggle.evaluate()
                                        .fullShippingDays
                                )
                            }
                            shippingLimitFormatted = formatter.value.format(calendar.time)
                        }
                    } catch (ignored: ParseException) {
                    }
                }

                // Saved before the view is updated, so getCurrentState can hand this exact data
                // back later.
                state = SellerShipmentManagementFullContract.State(
                    price,
                    priceFormatted,
                    shippingLimitFormatted,
                    maxPackageSize
                )
                (view as SellerShipmentManagementFullFragment).showContent(
                    price,
                    priceFormatted,
                    shippingLimitFormatted,
                    maxPackageSize
                )
                return
            }
        }
        // Reached only when the revenue is missing or could not be formatted. The launch's
        // exceptionHandler turns this into the generic error.
        throw IllegalStateException("No price in TransactionData")
    }

    fun getCurrentState(): SellerShipmentManagementFullContract.State? {
        // Returns null until a load or showState has set the state.
        return if (::state.isInitialized) state else null
    }

    /**
     * Logs a view event, starts a fresh job and restores a passed-in state if there is one. It
     * then either shows the state or loads it.
     */
    fun showState(state: SellerShipmentManagementFullContract.State?) {
        val event = ShipmentManagementViewEvent(buttonLabel, message)
        event.tagTransactionType(CheckoutFlow.FULL_SHIPPING)
        tracker.track(event)
        // Must run before any launch. After cancelJob, coroutines started on the old job would be
        // cancelled at once.
        job = SupervisorJob()
        // A null argument keeps any state already held, so calling again does not clear loaded
        // data.
        state?.let {
            this.state = it
        }

        if (::state.isInitialized) {
            this.state.also {
                (view as SellerShipmentManagementFullFragment).showContent(
                    it.pickupInfo,
                    it.price,
                    it.shippingLimit,
                    it.maxPackageSize
                )
            }
        } else {
            launch(exceptionHandler) { loadTransactionData() }
        }
    }

    fun navigateToAction() {
        MiscHelpers.navigateToAction(
            R.id.seller_shipment_management_fragment,
            (view as SellerShipmentManagementFullFragment).findNavController()
        )
    }

    /**
     * Cancels every coroutine started here. Launches after this do not run until showState
     * installs a new job.
     */
    fun cancelJob() {
        job.cancel()
    }

    /**
     * Always fetches again, unlike showState, which reuses a state it already holds.
     */
    fun retrieveData() {
        launch(exceptionHandler) { loadTransactionData() }
    }

    /**
     * When offline, only the offline snackbar is shown: nothing is tracked and no download starts.
     */
    private fun downloadShippingLabel() {
        if (connectivityManager.isConnected()) {
            val event = DownloadLabelClickEvent(buttonLabel, message)
            event.tagTransactionType(CheckoutFlow.FULL_SHIPPING)
            tracker.track(event)
            // The confirmation snackbar below appears right after this call, without waiting for
            // the download to finish.
            getShippingLabelUseCase.invoke(name)
            (view as SellerShipmentManagementFullFragment).showSnackbar(
                resourcesProvider.getString(2132019572)
            )
        } else {
            (view as SellerShipmentManagementFullFragment).showSnackbar(
                resourcesProvider.getString(2132018266)
            )
        }
    }

    companion object {
        /** The presenter's view, as the Java exception handler reads it. */
        @JvmStatic
        fun viewOf(presenter: SellerShipmentManagementFullPresenter): SellerShipmentManagementAction = presenter.view
    }
}
