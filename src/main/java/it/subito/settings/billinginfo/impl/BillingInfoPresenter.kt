/*
 * Drives a billing-details form for either a company or a private user, keeping the entered values
 * in a State that holds the current form and a spare form of the other type. start or restore
 * begins the flow: either one records the entry point, then fills the form from given or saved
 * data or loads it from the repository. Later user actions edit the current form in place. save
 * validates it, stores it through the repository, and reports success according to the isInline
 * and returnsResult flags. Repository calls run in the application context and switch back to the
 * main dispatcher before touching the view. Every use casts the view to BillingInfoFragment, so
 * the view must be one.
 */
package it.subito.settings.billinginfo.impl

import android.app.Activity
import android.content.Intent
import app.billing.BillingInfo
import app.billing.BillingInfoRepository
import app.billing.BillingInfoStatus
import app.billing.toBytes
import com.oblera.shared.events.schema.EventType
import app.core.Either
import it.subito.login.api.AuthenticationSource
import it.subito.networking.models.geo.Geo
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import it.subito.settings.billinginfo.api.BillingInfoError
import it.subito.settings.billinginfo.api.UnhandledBillingInfoEntryPointException
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logs
import app.tracking.event.Tracker2
import validation.BillingItemsBuilder

/**
 * isInline and returnsResult choose what happens after a successful save, and isInline is checked
 * first. isInline also turns on the payment-process info and the alternate save-button text in
 * start and restore.
 */
internal class BillingInfoPresenter constructor(
    private val billingInfoInteractor: BillingInfoRepository,
    private val validator: BillingItemsBuilder,
    private val view: BillingInfoCallback,
    private val contextProvider: DispatcherProvider,
    private val tracker: Tracker2,
    private val isInline: Boolean,
    private val returnsResult: Boolean,
) : BillingInfoMarker, CoroutineScope {

    /**
     * The third argument, false, marks the form as not yet fetched. restore reads
     * billingInfoFetched to decide whether it can reuse a saved state or must load again.
     */
    var state: BillingInfoContract.State =
        BillingInfoContract.State(CompanyUIBillingInfo(), PrivateUIBillingInfo(), false)
        private set

    /**
     * Parent of every coroutine launched here, so cancel() stops a load or save that is still
     * pending.
     */
    private val job = Job()

    /**
     * Rebuilt on each access from the main dispatcher plus the shared job, so view work in launch
     * blocks starts on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + job


    /**
     * Only the two ad flows are tracked. AD_INSERTION sends a Create event for form "aif", step
     * 4110. AD_PROMOTE sends an Update event for form "promote-ad", step 2110. A null or any other
     * entry point sends nothing.
     */
    private fun trackEntryPoint(billingInfoEntryPoint: BillingInfoEntryPoint?) {
        billingInfoEntryPoint?.let {
            when (it) {
                BillingInfoEntryPoint.AD_PROMOTE,
                BillingInfoEntryPoint.AD_INSERTION -> {
                    val event = when (it) {
                        BillingInfoEntryPoint.AD_INSERTION -> BillingDetailsViewEvent(
                            formId = "aif",
                            stepNumber = 4110,
                            eventType = EventType.Create
                        )
                        BillingInfoEntryPoint.AD_PROMOTE -> BillingDetailsViewEvent(
                            formId = "promote-ad",
                            stepNumber = 2110,
                            eventType = EventType.Update
                        )
                        else -> {
                            throw UnhandledBillingInfoEntryPointException(
                                "Tracking Billing Info Entry point not handled yet: ${it.name}"
                            )
                        }
                    }

                    tracker.track(event)
                }
                else -> { /* do nothing */
                }
            }
        }
    }

    /**
     * The spare slot gets a fresh, empty form of the opposite type. For example, loading a company
     * form leaves an empty private form behind it, so switching user type after a load starts
     * blank.
     */
    private fun showBillingInfo(billingInfo: UIBillingInfo) {
        val otherBillingInfo = when (billingInfo) {
            is CompanyUIBillingInfo -> PrivateUIBillingInfo()
            is PrivateUIBillingInfo -> CompanyUIBillingInfo()
        }

        state = BillingInfoContract.State(billingInfo, otherBillingInfo, false)
        // Set after construction because the constructor receives false. This marks the form as
        // filled, so a later restore skips the network.
        state.billingInfoFetched = true

        val view = view as BillingInfoFragment

        when (billingInfo) {
            is CompanyUIBillingInfo -> {
                view.checkCompanyUserType()
            }
            is PrivateUIBillingInfo -> {
                view.checkPrivateUserType()
            }
        }
        populateFields(billingInfo)
        view.hideLoading()
    }

    /**
     * Shows the chosen identifier's field and relabels the other one, then hides the other field
     * and refreshes its layout. Focus moves only when the user switched type, not while fields are
     * being populated.
     */
    private fun updateInvoiceIdentifierType(
        identifierType: CompanyUIBillingInfo.ElectronicInvoiceIdentifierType,
        givenFocus: Boolean
    ) {
        val view = view as BillingInfoFragment

        when (identifierType) {
            CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.PEC -> {
                view.setInvoicePecVisible(true)
                view.setInvoiceSdiLabel()

                if (givenFocus) {
                    view.focusField("company/pec")
                }

                view.setInvoiceSdiVisible(false)
                view.refreshFieldLayout("company/sdi")
            }
            CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.SDI -> {
                view.setInvoiceSdiVisible(true)
                view.setInvoicePecLabel()

                if (givenFocus) {
                    view.focusField("company/sdi")
                }

                view.setInvoicePecVisible(false)
                view.refreshFieldLayout("company/pec")
            }
        }
    }

    private fun populateFields(billingInfo: UIBillingInfo) {
        val view = view as BillingInfoFragment

        // Writes every stored tag/value pair into the view before the type-specific visibility is
        // applied.
        billingInfo.fields.forEach { (tag, value) -> view.setFieldText(tag, value) }

        when (billingInfo) {
            is CompanyUIBillingInfo -> {
                view.showCompanyFields()
                updateInvoiceIdentifierType(
                    identifierType = billingInfo.electronicInvoiceIdentifierType,
                    givenFocus = false
                )
            }
            is PrivateUIBillingInfo -> {
                view.showPrivateFields()
                // Re-applies the stored enableInvoice toggle so the private fields' visibility
                // matches the data.
                setPrivateNameSelected(billingInfo.enableInvoice)
            }
        }
    }

    /**
     * The loading indicator is shown on main. The repository is then asked for info with status
     * INVALID_BILLING_INFO off the main dispatcher, and each outcome is handled back on main.
     */
    private fun fetchBillingInfo() {
        launch {
            (view as BillingInfoFragment).showLoading()
            withContext(contextProvider.getApplicationScope()) {
                when (val result = billingInfoInteractor.loadBillingInfo(BillingInfoStatus.INVALID_BILLING_INFO)) {
                    is Either.Left -> withContext(contextProvider.getMainDispatcher()) { onFetchError(result.value) }
                    is Either.Right -> withContext(contextProvider.getMainDispatcher()) { onFetchSuccess(result.value.toUIBillingInfo()) }
                }
            }
        }
    }

    /**
     * Writes the town into the field set of the current user type. When a province comes with it,
     * the province is filled too and focus jumps to the postcode; otherwise focus goes to the
     * province so it can be typed in.
     */
    fun onTownChanged(town: String, province: String?) {
        val billingInfo = state.currentBillingInfo
        val view = view as BillingInfoFragment

        when (billingInfo) {
            is PrivateUIBillingInfo -> {
                view.setFieldText("private/town", town)
                if (province != null) {
                    view.setFieldText("private/province", province)
                    view.focusField(fieldTag = "private/postcode")
                } else {
                    view.focusField(fieldTag = "private/province")
                }
            }
            is CompanyUIBillingInfo -> {
                view.setFieldText("company/town", town)
                if (province != null) {
                    view.setFieldText("company/province", province)
                    view.focusField(fieldTag = "company/postcode")
                } else {
                    view.focusField(fieldTag = "company/province")
                }
            }
        }
    }

    /**
     * Re-validates the whole current form and shows only the first error whose field equals tag.
     * If that field is valid, nothing is shown.
     */
    fun showFieldError(tag: String) {
        val billingInfo = state.currentBillingInfo
        val result = validator.collectBillingItems(billingInfo.toBillingInfoModel())
            .map { it.toFieldError(state.currentBillingInfo) }
            .firstOrNull { it.field == tag }

        result?.let { (view as BillingInfoFragment).showFieldError(it.errorRes, it.field) }
    }

    fun openTownsAutocomplete() {
        val view = view as BillingInfoFragment

        view.townsAutocompleteRouter.openLocationDialog(view, Geo.EMPTY, true)
    }

    /**
     * Toggles PEC to SDI and back, updating the view with focus as it goes. For example, PEC
     * becomes SDI: the SDI field is shown and focused and the PEC field is hidden. The new type is
     * then stored on the current form object itself; the state reference is not replaced.
     */
    fun switchElectronicInvoiceType() {
        val billingInfo = state.currentBillingInfo

        if (billingInfo is CompanyUIBillingInfo) {
            val identifierType = when (billingInfo.electronicInvoiceIdentifierType) {
                CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.PEC -> {
                    CompanyUIBillingInfo.ElectronicInvoiceIdentifierType
                        .SDI.also { updateInvoiceIdentifierType(it, true) }
                }
                CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.SDI -> {
                    CompanyUIBillingInfo.ElectronicInvoiceIdentifierType
                        .PEC.also { updateInvoiceIdentifierType(it, true) }
                }
            }
            billingInfo.electronicInvoiceIdentifierType = identifierType
        }
    }

    fun onLoad() {
        fetchBillingInfo()
    }

    /**
     * Acts only when the current form is a company form. The state returned by mergeBillingInfo
     * replaces the old one, and the view is repainted from its current form.
     */
    fun restoreCompanyState() {
        val billingInfo = state.currentBillingInfo

        if (billingInfo is CompanyUIBillingInfo) {
            state = state.mergeBillingInfo()
            populateFields(state.currentBillingInfo)
        }
    }

    /**
     * Private counterpart of restoreCompanyState, with the same replace-then-repaint order.
     */
    fun restorePrivateState() {
        val billingInfo = state.currentBillingInfo

        if (billingInfo is PrivateUIBillingInfo) {
            state = state.mergeBillingInfo()
            populateFields(state.currentBillingInfo)
        }
    }

    /**
     * Clears the fetched flag so a later restore loads again. A logged-out user is sent to login
     * with request code 0. Any other error shows retry, which leads back to fetchBillingInfo
     * through onRetry.
     */
    private fun onFetchError(error: BillingInfoError) {
        state.billingInfoFetched = false
        val view = view
        when (error) {
            is BillingInfoError.UserNotLoggedIn -> {
                view as BillingInfoFragment
                view.startActivityForResult(createLoginIntent(), 0)
            }
            else -> {
                (view as BillingInfoFragment).showRetry()
            }
        }
    }

    /**
     * Has no effect unless the current form is private. Selecting stores enableInvoice, shows the
     * private fields and focuses the name. Deselecting hides them, and the invoice-disabled notice
     * appears only when the form is inline.
     */
    fun setPrivateNameSelected(isSelected: Boolean) {
        val billingInfo = state.currentBillingInfo
        if (billingInfo is PrivateUIBillingInfo) {
            (view as BillingInfoFragment).hideKeyboard()
            billingInfo.enableInvoice = isSelected
            val view = view as BillingInfoFragment
            view.setPrivateFieldsVisible(isSelected)

            if (isSelected) {
                view.focusField("private/name")
            } else {
                view.refreshFieldLayout("private/name")
            }
            view.setInvoiceDisabledInfoVisible(!isSelected && isInline)
        }
    }

    /**
     * Only tags already in the map are updated. An unknown tag is logged and not added, so the key
     * set stays as the current form defines it.
     */
    fun updateField(tag: String, value: String) {
        if (tag in state.currentBillingInfo.fields) {
            state.currentBillingInfo.fields[tag] = value
        } else {
            Logs.forest.error(IllegalStateException("the tag $tag is not contained in the fields map."))
        }
    }

    private fun onFetchSuccess(billingInfo: UIBillingInfo) {
        showBillingInfo(billingInfo)
    }

    /**
     * Tracks the entry point again. A saved state that was never filled triggers a new fetch;
     * otherwise the saved state is adopted and repainted with no network call.
     */
    fun restore(restoredState: BillingInfoContract.State, billingInfoEntryPoint: BillingInfoEntryPoint?) {
        trackEntryPoint(billingInfoEntryPoint)
        val wasFormFilled = restoredState.billingInfoFetched
        val view = view as BillingInfoFragment
        if (!wasFormFilled) {
            fetchBillingInfo()
        } else {
            state = restoredState
            populateFields(state.currentBillingInfo)

            when (state.currentBillingInfo) {
                is CompanyUIBillingInfo -> {
                    view.checkCompanyUserType()
                }
                is PrivateUIBillingInfo -> {
                    view.checkPrivateUserType()
                }
            }

            view.hideLoading()
        }

        if (isInline) {
            view.showPaymentProcessInfo()
            view.setSaveButtonText()
        }
    }

    fun onRetry() {
        fetchBillingInfo()
    }

    /**
     * A private form with invoicing disabled skips validation. Otherwise every error is shown, the
     * view scrolls to the topmost failing field, and the save stops before any network call.
     */
    fun save() {
        (view as BillingInfoFragment).hideKeyboard()
        val billingInfo = state.currentBillingInfo

        if (billingInfo !is PrivateUIBillingInfo || billingInfo.enableInvoice) {
            val receivedErrors = validator.collectBillingItems(billingInfo.toBillingInfoModel())
            val errors = receivedErrors.map { it.toFieldError(billingInfo) }

            with(view as BillingInfoFragment) {
                errors.forEach { showFieldError(it.errorRes, it.field) }
                if (errors.isNotEmpty()) {
                    scrollToTopmostField(errors.map { it.field })
                    return
                }
            }
        }
        launch {
            (view as BillingInfoFragment).showLoading()
            withContext(contextProvider.getApplicationScope()) {
                val current = state.currentBillingInfo

                // A private form with invoicing off is saved as an empty PrivateUIBillingInfo,
                // discarding the values typed into it.
                val billingInfoToSave = when {
                    current is PrivateUIBillingInfo && !current.enableInvoice ->
                        PrivateUIBillingInfo()

                    else -> current
                }

                when (val errorOrBillingInfo = billingInfoInteractor.saveBillingInfo(billingInfoToSave.toBillingInfoModel())) {
                    is Either.Left -> withContext(contextProvider.getMainDispatcher()) { onSaveError(errorOrBillingInfo.value) }
                    is Either.Right -> {
                        withContext(contextProvider.getMainDispatcher()) { onSaveSuccess() }
                    }
                }
            }
        }
    }

    /**
     * A validation error is mapped to a single field and scrolled to. A connection error shows the
     * error snackbar, and the remaining three cases show the info snackbar. In every case the
     * loading indicator is hidden afterwards.
     */
    private fun onSaveError(error: BillingInfoError) {
        with(view as BillingInfoFragment) {
            when (error) {
                is BillingInfoError.ValidationError -> {
                    val mappedError = error.billingInfoValidationError.toFieldError(state.currentBillingInfo)
                    showFieldError(mappedError.errorRes, mappedError.field)
                    scrollToTopmostField(listOf(mappedError.field))
                }
                is BillingInfoError.ConnectionError -> showErrorSnackbar()

                BillingInfoError.ConflictPecSdi,
                BillingInfoError.GenericError,
                BillingInfoError.UserNotLoggedIn -> showInfoSnackbar()
            }
            hideLoading()
        }
    }

    /**
     * The result is built from the current form, marked valid with copyAsValid. Inline mode hands
     * it to the fragment. Otherwise, if returnsResult is set, its bytes go into the activity
     * result with RESULT_OK and the activity finishes. Otherwise a success snackbar is shown.
     */
    private fun onSaveSuccess() {
        val billingInfo = state.currentBillingInfo.toBillingInfoModel().copyAsValid()

        val fragment = view as BillingInfoFragment

        when {
            isInline -> {
                fragment.onBillingInfoSaved(billingInfo)
            }
            returnsResult -> {
                val intent = Intent().putExtra(KEY_BILLING_INFO_RESULT, billingInfo.toBytes())
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                fragment.requireActivity().finish()
            }
            else -> {
                fragment.showSuccessSnackbar()
                fragment.hideLoading()
            }
        }
    }

    private fun createLoginIntent() =
        (view as BillingInfoFragment).loginRouter.createIntent(AuthenticationSource.DEFAULT, true, null)

    companion object {

        // Intent extra key under which the serialized billing info is returned to the calling
        // activity.
        private const val KEY_BILLING_INFO_RESULT = "key_billing_info_result"
    }

    /**
     * Once the job is cancelled, later launches in this scope are cancelled right away, so no
     * further load or save runs through this presenter.
     */
    fun cancel() {
        job.cancel(null)
    }

    fun close() {
        (view as BillingInfoFragment).close()
    }

    /**
     * Given billing info is shown directly without a network call; a null value triggers a fetch.
     * The entry point is tracked first in both cases.
     */
    fun start(
        billingInfoToLoad: BillingInfo?,
        billingInfoEntryPoint: BillingInfoEntryPoint?,
    ) {
        trackEntryPoint(billingInfoEntryPoint)
        if (billingInfoToLoad != null) {
            showBillingInfo(billingInfoToLoad.toUIBillingInfo())
        } else {
            fetchBillingInfo()
        }

        if (isInline) {
            val view = view as BillingInfoFragment
            view.showPaymentProcessInfo()
            view.setSaveButtonText()
        }
    }
}
