/*
 * Runs a multi-step wizard that creates a new ad or edits an existing one, with one StepFragment
 * per form step shown in a ViewPager through StepPagerAdapter. Field values collected by the
 * fragments are kept in stepValues, keyed by step index. Before they are pushed back into a
 * fragment, they are merged into mergedFieldValue, on top of any existing ad's values. A field
 * change either copies its value to the fields that require it or reloads the flow from the server
 * with the current values. Moving forward opens a progress dialog fragment whose onStart sends a
 * verify request, or a create request once the next step is the last one, and the typed onSuccess
 * and onFailure overloads handle the answers. Setup finishes only when resumeWhenReady has been
 * reached five times, so both the new-ad and edit loading paths must add to that count before the
 * pager appears.
 */
package it.subito.adin.legacy.impl.activities

import solranor.StepPagerAdapter
import jaltenor.JalteNorRequest
import ads2.AdType
import ads2.Category2 as KnownCategory
import ads2.UrnUtils
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.screen.ViewCallbacks
import categories.RolloutCategoryFilter
import app.adin.config.AdinConfig
import io.reactivex.disposables.CompositeDisposable
import app.ad.events.AdInNotification
import app.ad.events.SolraNorEvents
import app.ad.events.NewSession
import elrizo.SolraNorErrors
import elrizo.SolraNorField
import elrizo.SolraNorForm
import elrizo.SolraNorSession
import elrizo.SolraNorStatelessContext
import elrizo.SolraNorStep
import elrizo.DaphneImageModel
import adimage.cache.AdImageCache
import it.subito.adin.api.fees.AdInFee
import it.subito.adin.impl.core.legacystack.GetMandatoryDataForAdinUseCaseImpl
import it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl
import it.subito.adin.impl.threshold.ThresholdDialogs
import it.subito.adin.legacy.impl.activities.ConfirmDialogHelper.showConfirmDialog
import it.subito.adin.legacy.impl.android.InputTypes
import it.subito.adin.legacy.impl.android.KeyboardVisibilityListener
import it.subito.adin.legacy.impl.android.ModelBundle
import it.subito.adin.legacy.impl.android.ParcelableSparseBooleanArray
import app.text.capitalizeSegments
import it.subito.adin.legacy.impl.fragments.BubbleFragment
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.resources.impl.AppResourcesProvider
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import it.subito.subscription.impl.GetUserSubscriptionStatusUseCaseImpl
import it.subito.thread.impl.CoroutineLauncherImpl
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import app.locations.LocationsRepository
import app.logging.Logs
import app.solranor.model.SolraNorData
import app.solranor.model.Category2
import adin.categories.AdinMultigestionDialogController
import app.adin.navigation.AdInNavigator
import app.network2.RequestListener
import promote.api.AdPromoteProperties
import solranor.request.SolraNorFlowRequest
import solranor.request.AdVerifyRequest
import solranor.request.CategoryListRequest
import solranor.request.CreateSessionRequest
import solranor.request.FormRequest
import com.google.gson.Gson
import app.providers8.UserSessionStore
import shipping.proximity2.ProximityShippingMatcher
import app.core.Either
import feature.toggles.FeatureFlags
import app.subscription.SubscriptionFetcher
import app.ui.navigation2.AppNavigation
import listeners.PaymentFlow
import listeners.PaymentResult
import renravel.AdInParameterCleanupOnAdTypeChangeToggle
import renravel.AdInProAutoForceMultigestionaleToggle
import renravel.ProximityShippingToggle
import app.tracking.event.Tracker2
import app.tracking3.buildApplyCategoryEvent
import app.tracking3.buildCalvoViaEvent
import app.tracking3.buildCategoryViewEvent
import app.tracking3.buildCreateOrUpdateEvent
import app.tracking3.buildErrorEvents
import app.tracking3.buildImagesStepEvent
import app.tracking3.buildMorePhotoInfoClickEvent
import app.tracking3.buildMorePhotoToggleClickEvent
import app.tracking3.buildMorePhotoToggleViewEvent
import app.tracking3.buildStepViewEvent
import trackingevents.CategorySelectedEvent
import app.promotion.UpsellOption
import vertical.VerticalInteractor
import java.util.Locale
import java.math.BigDecimal

/**
 * Listens to its own ViewPager so that every page change refreshes the navigation buttons, the
 * progress bar and step-view tracking.
 */
class SolraNorNg : BaseActivity(), ViewPager.OnPageChangeListener, ViewCallbacks {
    /**
     * Receives every tracking event built here: step views, field errors, more-photos
     * interactions, category views and completion.
     */
    lateinit var adTracker: Tracker2

    /**
     * Its isValid value becomes isProUser during setup, gates the subscription check in
     * onNextClicked and is returned by isProEnabled.
     */
    lateinit var proStatusProvider: UserSessionStore

    /**
     * Gets SolraNorOrEditCompleted after a successful create request, before the pager moves to
     * the last step.
     */
    lateinit var eventBus: SolraNorEvents

    /**
     * Builds the thank-you intent started by onClose, onRetry, onError and onStart2; each passes a
     * different PaymentResult.
     */
    lateinit var thankYouPageRouter: TelveLixPageRouterImpl

    lateinit var intentArgsReader: AdInNavigator

    /**
     * Shown by onThresholdChecked when the chosen category is over the ads threshold.
     */
    lateinit var proThresholdDialog: ThresholdDialogs

    /**
     * Shown by onSubscriptionStatusLoaded when the account is Pro and its categories include the
     * auto category id.
     */
    lateinit var adinMultigestionDialogController: AdinMultigestionDialogController

    /**
     * Its visibleIds, minus the accessory category ids, are what getExcludedFieldNames returns.
     */
    lateinit var excludedFieldsProvider: RolloutCategoryFilter

    /**
     * transform is called with the selected category id string, and its result is returned by
     * isFeatureEnabled.
     */
    lateinit var featureFlagChecker: ProximityShippingMatcher

    internal lateinit var legacyStack: GetMandatoryDataForAdinUseCaseImpl

    /**
     * When evaluate returns true, cleanupFieldsOnTypeChange drops stored values that do not belong
     * to their step after a type change.
     */
    lateinit var experimentFlag: AdInParameterCleanupOnAdTypeChangeToggle

    /**
     * The evaluated collection holds category ids for which getAvailableCarriers returns the
     * carriers unchanged.
     */
    lateinit var shippingCarrierAllowlist: ProximityShippingToggle

    internal lateinit var thresholdConfig: IsOverCategoryAdsThresholdUseCaseImpl

    internal lateinit var subscriptionManager: GetUserSubscriptionStatusUseCaseImpl

    /**
     * Passed to FeatureFlags.value; its oldAdinEnabled flag is one of the three conditions for the
     * subscription check on Next.
     */
    lateinit var adConfigProvider: AdInProAutoForceMultigestionaleToggle

    /**
     * Runs suspend functions with a success and a failure callback: the category threshold check,
     * the subscription check and the step after a flow reload.
     */
    lateinit var asyncTaskRunner: CoroutineLauncherImpl

    /**
     * Set and cleared by the support action mode callbacks, so moveToNextStep can finish an open
     * action mode before changing page.
     */
    private var actionMode: ActionMode? = null

    /**
     * Non-null means edit mode. It comes from the "adUrn" extra or the restored session, and
     * UrnUtils parses the ad and list ids out of it.
     */
    private var adUrn: String? = null

    /**
     * The existing ad's data in edit mode, set through assignEditAdData; hasEditDraft tests it and
     * resumeWhenReady seeds mergedFieldValue from it.
     */
    private var editAdData: SolraNorData? = null

    /**
     * The form description with its steps and fields. Most methods dereference it with !!, so they
     * must run only after it is assigned.
     */
    private var adForm: SolraNorForm? = null

    /**
     * Saved and restored with the session. loadAdData requests the form again when this is false
     * or when AdinConfig holds no session token.
     */
    private var isFormLoaded: Boolean = false

    /**
     * Incremented by every resumeWhenReady call; setup runs only once it reaches five.
     */
    private var pendingInitCount: Int = 0

    /**
     * Created by resumeWhenReady once setup runs. onPause and onResume skip their work while it is
     * still null.
     */
    private var stepPagerAdapter: StepPagerAdapter? = null

    /**
     * The field whose change last triggered a flow reload. It is saved with state and replayed
     * through updateFieldDependencies when setup completes, so a category from the intent also
     * loads its dependent fields.
     */
    private var updatedFieldName: String? = null

    /**
     * The value paired with updatedFieldName. The threshold and resume callbacks clear both, so
     * that a rejected or finished change is not replayed.
     */
    private var updatedFieldValue: StepFieldValue? = null

    /**
     * Collected values per step, keyed by step index. Seeded intent values and putLocationValues
     * instead use the current size as key, so the first seed with an empty map lands at key 0, the
     * next at key 1, and so on.
     */
    private val stepValues: SparseArrayCompat<StepFieldValue> = SparseArrayCompat()

    /**
     * Written to and read from saved state, and exposed through getShippingOptions and
     * shippingOptionsOf.
     */
    private var shippingOptions: ArrayList<ShippingOption> = arrayListOf()

    /**
     * Source list for getAvailableCarriers, also saved with state and exposed through
     * shippingCarriersOf.
     */
    private var shippingCarriers: ArrayList<ShippingCarrier> = arrayListOf()

    /**
     * When set and already purchased, a successful create does not add the more-photos upsell.
     * While null, isMorePhotosPriceMissing reports true.
     */
    private var morePhotosFee: AdInFee.MorePhotos? = null

    /**
     * Accumulates merges of all stepValues entries. Only resumeWhenReady replaces it from the edit
     * draft; pushDraftToCurrentStep merges into it again each time.
     */
    private var mergedFieldValue: StepFieldValue = StepFieldValue()

    /**
     * Per-step flag marked true whenever applyFieldValue runs and set false when the pager moves
     * past the step. A step that was never marked counts as changed, so its first Next always
     * verifies.
     */
    private var stepChanged: ParcelableSparseBooleanArray = ParcelableSparseBooleanArray()

    /**
     * Starts at 0 and takes the numeric ad id from a successful create response. New-ad completion
     * events report it.
     */
    private var adId: Int? = 0

    private var isProUser: Boolean = false

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onContentShown() = Unit

    /**
     * Returns an empty string when no category is selected or its id is null; otherwise the id as
     * text, so an id of 2 gives "2".
     */
    fun getCategoryId(): String {
        val category = getSelectedCategory() ?: return ""
        val categoryId = category.categoryId ?: return ""
        return categoryId.toString()
    }

    /**
     * While a form is loaded and no existing ad is being edited, a new session shows an info
     * notice, jumps to the first step holding an "image" field and hands it the notification. With
     * no image step it simply stays; with no form, or while editing, the activity finishes.
     */
    override fun onNotification(notification: NewSession) {
        val form = adForm
        if (form != null && !hasEditDraft()) {
            postEvent(
                AdInNotification(AdInNotification.NotificationType.INFO, getString(2132019011)),
            )
            val steps = form.steps
            for (i in steps.indices) {
                val step = steps[i]
                if (step.hasField("image")) {
                    pagerView.setCurrentItem(i, true)
                    stepPagerAdapter!!.getItem(i).updateFieldsWith(notification)
                    return
                }
            }
            return
        }
        finish()
    }

    override fun onContentReady(savedInstanceState: Bundle?) {
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The KeyboardVisibilityListener added below reports layout changes of the content root to
        // this ConnectivityListener.
        val keyboardListener = ConnectivityListener(this)
        val oldInputType: Int = InputTypes.DEFAULT_INPUT_TYPE
        val rootView: View? = (findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0)
        if (rootView != null) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardVisibilityListener(rootView, keyboardListener),
            )
        }
        val values = stepValues
        // A restored instance rebuilds its state from what onSaveInstanceState wrote; a fresh one
        // seeds values from the intent extras.
        if (savedInstanceState != null) {
            // Keys and values were written as two parallel arrays of the same length, so index i
            // of one matches index i of the other.
            val valueKeys = savedInstanceState.getIntArray("value_keys")
            val valueValues = savedInstanceState.getParcelableArray(
                "value_values",
            )
            if (valueKeys != null && valueValues != null) {
                val stepCount = valueKeys.size
                for (i in 0 until stepCount) {
                    values.put(valueKeys[i], valueValues[i] as StepFieldValue)
                }
            }
            // onSaveInstanceState always stores the session, so the !! holds for bundles produced
            // by this activity.
            val solraNorSession: SolraNorSession =
                ModelBundle.fromBundle<SolraNorSession>(savedInstanceState)!!
            adForm = solraNorSession.flow
            adUrn = solraNorSession.editAdUrn
            editAdData = solraNorSession.editAd
            isFormLoaded = solraNorSession.isInitialized
            isProUser = savedInstanceState.getBoolean("is_pro_user")
            // Both shipping lists are always written by onSaveInstanceState from non-null fields,
            // which the !! below relies on.
            stepChanged = savedInstanceState.getParcelable<Parcelable?>(
                "value_step_changed",
            ) as ParcelableSparseBooleanArray
            shippingOptions = savedInstanceState.getParcelableArrayList(
                "shipping_options_key",
            )!!
            shippingCarriers = savedInstanceState.getParcelableArrayList(
                "shipping_carriers_key",
            )!!
            updatedFieldName = savedInstanceState.getString("update_qs")
            updatedFieldValue = savedInstanceState.getParcelable<StepFieldValue>(
                "update_values",
            )
            morePhotosFee = savedInstanceState.getParcelable<AdInFee.MorePhotos>(
                "more_photos_price_key",
            )
        } else {
            // A fresh start drops any earlier session token, which makes loadAdData request the
            // form again.
            AdinConfig.getInstance().clearSessionToken()
            adUrn = getIntent().getStringExtra("adUrn")
            val intent = getIntent()
            val editMode: Boolean = isEditMode()
            val hasCategoryData: Boolean =
                intent.hasExtra("category_id") && intent.hasExtra("category_name")
            val hasAdTitle: Boolean = intent.hasExtra("ad_title")
            // A new ad must come with both category extras. The category is then stored as a seed
            // value and recorded as the pending update, so setup reloads the fields that depend on
            // it.
            if (!editMode && hasCategoryData) {
                val categoryId = intent.getStringExtra("category_id")
                val categoryName = intent.getStringExtra("category_name")
                val categoryData = StepFieldValue.of(
                    "category",
                    ItemValue(categoryId!!, categoryName!!),
                )
                values.put(values.size(), categoryData)
                updatedFieldName = "category"
                updatedFieldValue = categoryData
                if (hasAdTitle) {
                    val adTitle = intent.getStringExtra("ad_title")
                    val adTitleData =
                        StepFieldValue.of("subject", ItemValue(adTitle!!, ""))
                    values.put(values.size(), adTitleData)
                }
            } else if (!editMode) {
                val exception =
                    IllegalStateException("ADIN - Missing category, edit mode: false")
                Logs.forest.error(exception)
                finish()
            }
            val intent2 = getIntent()
            val typeEditMode: Boolean = isEditMode()
            if (intent2 != null) {
                val type: String? = intent2.getStringExtra("category_type_id")
                val typeLabel: String? = intent2.getStringExtra("category_type_label")
                val typeFieldName: String? = intent2.getStringExtra("category_type_field_name")
                val hasTypeData: Boolean = type != null && typeLabel != null &&
                    typeFieldName != null
                // The type seed is added only for new ads and only when all three type extras are
                // present; the field name itself comes from an extra.
                if (!typeEditMode && hasTypeData) {
                    val typeData = StepFieldValue.of(typeFieldName, ItemValue(type!!, typeLabel!!))
                    values.put(values.size(), typeData)
                }
            }
            // Shows the empty state until resumeWhenReady builds the pager.
            showEmpty()
        }
        if (isEditMode()) {
            setTitle(getString(2132017267))
        } else {
            setTitle(getString(2132017268))
        }
        // These two calls bring the counter to two. On the non-edit or draft path, the next call
        // makes three. loadAdData then adds more, or its request callback does: with a loaded form
        // and a token, loadAdData and loadEditFormData reach four and five, and setup runs.
        resumeWhenReady()
        // Read again even after a restore, so the current session state overrides the restored
        // flag.
        isProUser = proStatusProvider.isValid
        resumeWhenReady()
        // Editing without a loaded draft first fetches the category list; AcceptedCategoriesLoader
        // continues the loading from its result.
        if (isEditMode() && !hasEditDraft()) {
            sendRequest(
                CategoryListRequest(),
                AcceptedCategoriesLoader(this),
            )
        } else {
            resumeWhenReady()
            loadAdData()
        }
    }

    /**
     * Either outcome of a form request clears the session token.
     */
    @BubbleFragment.OnSuccess
    fun onSuccess(request: FormRequest?, status: SolraNorStatelessContext?) {
        AdinConfig.getInstance().clearSessionToken()
    }

    @BubbleFragment.OnFailure
    fun onFailure(request: FormRequest?, statusCode: Int) {
        AdinConfig.getInstance().clearSessionToken()
    }

    /**
     * Handles the create answer. A fatal result only closes the progress dialog. A success builds
     * the promote properties and moves to the final step. Any other result shows the field errors
     * on the current step.
     */
    @BubbleFragment.OnSuccess
    fun onSuccess(request: CreateSessionRequest, errors: SolraNorErrors) {
        hideProgressDialog()
        if (errors.isFatal) {
            return
        }
        if (errors.isSuccess) {
            val adId: String = errors.adId.orEmpty()
            val actionId: String = errors.actionId.orEmpty()
            val selectedFees: MutableList<UpsellOption> = ArrayList()
            val fee = morePhotosFee
            // The more-photos upsell is reported only when the fee has not been paid yet and the
            // user picked "Si"; with a purchased fee nothing is added.
            if (fee == null || !fee.isPurchased) {
                val morePhotosSelected = getFirstItemValue("more_photos")
                if (morePhotosSelected != null && morePhotosSelected.value == "Si") {
                    selectedFees.add(UpsellOption.MORE_PHOTOS)
                }
            }
            val category = request.getQueryParam("category") ?: ""
            val adType = AdType.fromId(request.getQueryParam("type") ?: "")
            val subject = request.getQueryParam("subject") ?: ""
            // A price that is not a whole number, such as "12.5", becomes null instead of failing
            // the whole completion.
            val price =
                request.getQueryParam("price")?.toIntOrNull()
            val properties = AdPromoteProperties(
                adId,
                actionId,
                category,
                adType,
                price,
                subject,
                null,
                null,
                emptyList(),
                selectedFees,
            )
            // A non-numeric ad id leaves the previous adId, which is 0 for a new ad, in place.
            try {
                this.adId = adId.toInt()
            } catch (ignored: NumberFormatException) {
            }
            eventBus.emit(SolraNorEvents.SolraNorOrEditCompleted(properties, isEditMode()))
            moveToNextStep()
        } else {
            val fieldErrors = errors.copyErrors()
            val errorMessage = getString(2132017380)
            // An "ad_limit" error message is shown in place of the generic one when the server
            // sent it.
            val adLimit = fieldErrors["ad_limit"]
            postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.ERROR,
                    adLimit ?: errorMessage,
                ),
            )
            dispatchStepResults(fieldErrors)
            val step = stepPagerAdapter!!.getItem(getCurrentStepIndex())
            step.showFieldErrors(fieldErrors)
        }
    }

    /**
     * Handles the verify answer. A pro-threshold error opens a dialog whose positive button opens
     * a URL. Errors on fields of the current step are shown there. Otherwise the flow advances, or
     * opens the create dialog when the next step is the last.
     */
    @BubbleFragment.OnSuccess
    fun onSuccess(request: AdVerifyRequest, errors: SolraNorErrors) {
        if (errors.isFatal) {
            hideProgressDialog()
            return
        }
        hideProgressDialog()
        val currentStep: SolraNorStep = adForm!!.steps[getCurrentStepIndex()]
        val fieldErrors = errors.copyErrors()
        // Errors only on fields outside the current step do not block advancing.
        val hasStepFieldErrors: Boolean = fieldErrors.keys
            .any { key -> currentStep.hasField(key) }
        if (errors.hasThresholdError() && fieldErrors.containsKey("pro-threshold")) {
            val provider = resourcesProvider
            val onPositiveCallback = {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(2132017355))))
            }
            val positiveButtonConfiguration = DialogButtonConfiguration(
                provider.getString(2132017356),
                DialogButtonConfiguration.ButtonType.SOLID,
            )
            val thresholdDialogFragment = VerticalCactusDialogFragment.newInstance(
                provider.getString(2132017357),
                provider.getString(2132017354),
                positiveButtonConfiguration,
            )
            thresholdDialogFragment.show(supportFragmentManager, "pro_threshold_reached_dialog_tag")
            // The positive button of the dialog reports through the "positive_button_request"
            // fragment result, and this listener runs the callback that opens the URL.
            supportFragmentManager.setFragmentResultListener(
                "positive_button_request",
                this,
                PositiveButtonResultListener(onPositiveCallback, this),
            )
        } else {
            if (!errors.isSuccess && hasStepFieldErrors) {
                val stepErrors = errors.copyErrors()
                dispatchStepResults(stepErrors)
                val step = stepPagerAdapter!!.getItem(getCurrentStepIndex())
                step.showFieldErrors(stepErrors)
            } else {
                // Reaching the last step means submitting. For example, with four steps, a
                // verified step at index 2 leads to the create dialog instead of page 3, and the
                // create success later moves to page 3.
                val nextStepIndex = getCurrentStepIndex() + 1
                val lastStep = isLastStep(nextStepIndex)
                if (lastStep) {
                    retryButtonView.isEnabled = false
                    val createAdProgress = AdCreateDialogFragment()
                    createAdProgress.show(supportFragmentManager, "progress_dialog")
                    supportFragmentManager.executePendingTransactions()
                } else {
                    moveToNextStep()
                }
            }
        }
    }

    /**
     * Shows an error for the status and logs the request body with the category for diagnosis.
     */
    @BubbleFragment.OnFailure
    fun onFailure(request: CreateSessionRequest, requestStatus: Int) {
        showRequestError(requestStatus)
        val message =
            "AdIn Create Request Failed: " + request.getRequestBody() +
                "\non category:" + getCategoryId()
        Logs.forest.error(message)
    }

    /**
     * Same as the create failure, with the current step index added to the log.
     */
    @BubbleFragment.OnFailure
    fun onFailure(request: AdVerifyRequest, requestStatus: Int) {
        showRequestError(requestStatus)
        val message =
            "AdIn Verify Request Failed: " + request.getRequestBody() +
                "\non category:" + getCategoryId() +
                "\non step:" + getCurrentStepIndex()
        Logs.forest.error(message)
    }

    /**
     * The progress bar counts from one: page index 2 shows progress 3 out of the step count set in
     * resumeWhenReady.
     */
    override fun onPageSelected(position: Int) {
        updateNavigationUi(position)
        loadingProgressBar.progress = position + 1
        trackStepView(position)
    }

    override fun onPageScrolled(index: Int, offset: Float, offsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * New ads report 0 as the ad id with the values collected so far. Edits report the list id and
     * the existing ad's values, and only once the draft is loaded; edits without a draft send
     * nothing. onThresholdChecked passes 100 as the step number.
     */
    private fun trackStepView(stepNumber: Int) {
        if (!isEditMode()) {
            adTracker.track(
                buildImagesStepEvent(
                    0,
                    stepNumber,
                    getSelectedCategory(),
                    getFirstItemValue("type"),
                    getFirstItemValue("town"),
                    getFirstItemValue("city"),
                    getFirstItemValue("region"),
                    getFirstItemValue("price"),
                    getFirstItemValue("subject"),
                    isProUser,
                    null,
                    getImageCount(),
                ),
            )
        } else if (hasEditDraft()) {
            adTracker.track(
                buildImagesStepEvent(
                    getAdIdFromAlternateUrn(),
                    stepNumber,
                    getCategoryFromValues(editAdData!!.getItemValues("category")),
                    editAdData!!.getFirstItemValue("type"),
                    editAdData!!.getFirstItemValue("town"),
                    editAdData!!.getFirstItemValue("city"),
                    editAdData!!.getFirstItemValue("region"),
                    editAdData!!.getFirstItemValue("price"),
                    editAdData!!.getFirstItemValue("subject"),
                    isProUser,
                    adUrn,
                    getImageCount(),
                ),
            )
        }
    }

    /**
     * Every call up to the fourth only counts. The fifth and every later call wires the buttons,
     * builds a new pager adapter from the form steps, fills it with the merged values and shows
     * the content.
     */
    private fun resumeWhenReady() {
        if (++pendingInitCount < 5) {
            return
        }
        retryButtonView.setOnClickListener { onNextClicked(this) }
        actionButtonView.setOnClickListener { onBackClicked(this) }
        val fragmentManager = supportFragmentManager
        val stepAdapter = StepPagerAdapter(fragmentManager, this)
        stepPagerAdapter = stepAdapter
        // adForm must be assigned before the fifth call, otherwise the !! throws.
        stepAdapter.setSteps(adForm!!.steps)
        // Existing ad values, plus its shipping field when one can be built, form the base; the
        // per-step values are merged in after them.
        if (hasEditDraft()) {
            mergedFieldValue = editAdData!!.toStepFieldValue()
            val shippingValue = editAdData!!.buildShippingField()
            if (shippingValue != null) {
                mergedFieldValue = mergedFieldValue.merge(shippingValue)
            }
        }
        val stepValueMap = stepValues
        for (i in 0 until stepValueMap.size()) {
            mergedFieldValue = mergedFieldValue.merge(stepValueMap.valueAt(i))
        }
        stepAdapter.updateFieldValue(mergedFieldValue)
        pagerView.addOnPageChangeListener(this)
        pagerView.adapter = stepAdapter
        loadingProgressBar.max = adForm!!.steps.size
        // Adding the listener does not report the current page, so the navigation UI, progress and
        // step tracking are set here for the initial page.
        onPageSelected(getCurrentStepIndex())
        showContent()
        // Replays a change that was pending before setup or saved across recreation, such as the
        // category seeded from the intent.
        val fieldName = updatedFieldName
        if (fieldName != null) {
            updateFieldDependencies(fieldName, updatedFieldValue)
        }
    }

    /**
     * Requests the form when it was never loaded or the session token is gone, and lets
     * ConditionalCallback continue. Otherwise it counts toward setup and moves on to the edit flow
     * data.
     */
    private fun loadAdData() {
        val solraNorConversionConfig = AdinConfig.getInstance()
        if (!isFormLoaded || solraNorConversionConfig.sessionToken == null) {
            val formRequest = FormRequest(true)
            // In edit mode the form request carries the list id from the URN as "id"; the !!
            // requires the URN to contain a numeric list id.
            if (isEditMode()) {
                val urn: Int? = getAdIdFromAlternateUrn()
                formRequest.addQueryParam(urn!!, "id")
            }
            formRequest.setUserPro(isProUser)
            sendRequest(formRequest, ConditionalCallback(this, formRequest))
        } else {
            resumeWhenReady()
            loadEditFormData()
        }
    }

    /**
     * A form already held only needs its field map rebuilt and one more count toward setup.
     * Otherwise the flow is requested, and in edit mode it is seeded with the draft's category,
     * type, company, shipping and more-photos ids, each only when non-empty.
     */
    private fun loadEditFormData() {
        val form = adForm
        if (form != null) {
            form.rebuildFieldMap()
            resumeWhenReady()
        } else {
            val request = SolraNorFlowRequest()
            request.setUserPro(isProUser)
            if (hasEditDraft()) {
                val category = editAdData!!.getFirstId("category")
                if (!TextUtils.isEmpty(category)) {
                    request.setQueryParam("category", category)
                }
                val type = editAdData!!.getFirstId("type")
                if (!TextUtils.isEmpty(type)) {
                    request.setQueryParam("type", type)
                }
                val companyAd = editAdData!!.getFirstId("company_ad")
                if (!TextUtils.isEmpty(companyAd)) {
                    request.setQueryParam("company_ad", companyAd)
                }
                val itemShippable = editAdData!!.getFirstId("item_shippable")
                if (!TextUtils.isEmpty(itemShippable)) {
                    request.setQueryParam("item_shippable", itemShippable)
                }
                val morePhotos = editAdData!!.getFirstId("more_photos")
                if (!TextUtils.isEmpty(morePhotos)) {
                    request.setQueryParam("more_photos", morePhotos)
                }
                request.setQueryParam("action", "edit")
            }
            sendRequest(request, LoadCategoryCallback(this, request))
        }
    }

    /**
     * Merges every stored step value into mergedFieldValue and hands the result to the current
     * fragment as its pending value, so values entered on other steps reach the visible page.
     */
    private fun pushDraftToCurrentStep() {
        val pagerAdapter: StepPagerAdapter = stepPagerAdapter!!
        val currentStep: StepFragment = pagerAdapter.getItem(getCurrentStepIndex())
        val valuesMap = stepValues
        val size = valuesMap.size()
        for (i in 0 until size) {
            val value = valuesMap.valueAt(i)
            mergedFieldValue = mergedFieldValue.merge(value)
        }
        currentStep.setPendingValue(mergedFieldValue)
    }

    /**
     * On the last step, a new ad whose category price for the selected type is not "0" asks for
     * confirmation and then goes to the missing-fee thank-you page; any other case goes straight
     * to the no-payment page. A forced back, or back on the first step, asks before leaving;
     * otherwise the pager goes back one page.
     */
    private fun handleBack(forceFinish: Boolean) {
        val lastStep: Boolean = isLastStep(getCurrentStepIndex())
        if (lastStep) {
            val category = getSelectedCategory()
            val firstItemValue = getFirstItemValue("type")
            val typeId = firstItemValue?.id
            // A missing category or type means no fee, so for example a price of "0" or no type
            // selected both lead to onError.
            val hasFee: Boolean = category != null && typeId != null && category.getPriceFor(
                typeId,
            ) != "0"
            if (hasFee && !isEditMode()) {
                showConfirmDialog(
                    this,
                    resourcesProvider,
                    isEditMode(),
                ) { onStart2() }
            } else {
                onError()
            }
        } else if (getCurrentStepIndex() == 0 || forceFinish) {
            showConfirmDialog(
                this,
                resourcesProvider,
                isEditMode(),
            ) { AppNavigation.navigateUp(this) }
        } else {
            pagerView.setCurrentItem(getCurrentStepIndex() - 1, true)
        }
    }

    /**
     * The system back key does not force leaving mid-flow; it steps back a page where possible.
     */
    override fun onBackPressed() {
        handleBack(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(2131231758)
        }
    }

    /**
     * Drops cached images and cancels every subscription held in disposables before the activity
     * goes away.
     */
    override fun onDestroy() {
        AdImageCache.clearImages()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The toolbar home button always forces the leave-confirmation path, even on a middle step.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == android.R.id.home) {
            handleBack(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Saves what the visible fragment holds into its step entry before the state can be saved or
     * the page lost.
     */
    override fun onPause() {
        if (stepPagerAdapter != null) {
            val currentPosition = getCurrentStepIndex()
            stepPagerAdapter!!.getItem(currentPosition)
                .collectValues(getOrCreateStepValue(stepValues, currentPosition))
        }
        super.onPause()
    }

    /**
     * Sends the merged values back to the visible fragment once setup has run.
     */
    override fun onResume() {
        super.onResume()
        if (adForm != null && stepPagerAdapter != null) {
            pushDraftToCurrentStep()
        }
    }

    /**
     * Stores the session with the form, URN, draft and loaded flag, then flattens stepValues into
     * parallel key and value arrays that onContentReady reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val solraNorSession = SolraNorSession()
        solraNorSession.setFlow(adForm)
        solraNorSession.setEditAdUrn(adUrn)
        solraNorSession.setEditAd(editAdData)
        solraNorSession.setInitialized(isFormLoaded)
        ModelBundle.toBundle(solraNorSession, outState)
        outState.putBoolean("is_pro_user", isProUser)
        val valueMap = stepValues
        val valueMapSize = valueMap.size()
        val valueKeys = IntArray(valueMapSize)
        val valueValues = arrayOfNulls<StepFieldValue>(
            valueMapSize,
        )
        for (i in 0 until valueMapSize) {
            valueKeys[i] = valueMap.keyAt(i)
            valueValues[i] = valueMap.valueAt(i)
        }
        outState.putIntArray("value_keys", valueKeys)
        outState.putParcelableArray("value_values", valueValues as Array<out Parcelable?>?)
        outState.putParcelable("value_step_changed", stepChanged)
        outState.putString("update_qs", updatedFieldName)
        outState.putParcelable("update_values", updatedFieldValue)
        outState.putParcelableArrayList("shipping_options_key", shippingOptions)
        outState.putParcelableArrayList("shipping_carriers_key", shippingCarriers)
        outState.putParcelable("more_photos_price_key", morePhotosFee)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        actionMode = mode
        super.onSupportActionModeStarted(mode)
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        actionMode = null
        super.onSupportActionModeFinished(mode)
    }

    fun trackFieldEvent(categoryId: String) {
        adTracker.track(buildApplyCategoryEvent(categoryId))
    }

    fun trackAdEvent() {
        adTracker.track(
            buildMorePhotoInfoClickEvent(
                getAdIdFromUrn(),
                getCategoryForEvents(),
            ),
        )
    }

    fun trackAdEventWithFlag(isEnabled: Boolean) {
        adTracker.track(
            buildMorePhotoToggleClickEvent(
                getAdIdFromUrn(),
                getCategoryForEvents(),
                isEnabled,
            ),
        )
    }

    fun trackCategoryChange() {
        val selectedCategory: Category2? = getSelectedCategory()
        if (selectedCategory != null) {
            val categoryId = selectedCategory.categoryId!!.toString()
            adTracker.track(buildCategoryViewEvent(categoryId))
        }
    }

    fun trackAdLoad() {
        adTracker.track(
            buildMorePhotoToggleViewEvent(
                getAdIdFromUrn(),
                getCategoryForEvents(),
            ),
        )
    }

    fun getCategoryForEvents(): Category2? {
        return if (isEditMode()) {
            getCategoryFromValues(editAdData!!.getItemValues("category"))
        } else {
            getSelectedCategory()
        }
    }

    /**
     * Closes any action mode, marks the step as not changed so coming back and pressing Next skips
     * verification, then advances one page and fills it with the merged values.
     */
    private fun moveToNextStep() {
        val mode = actionMode
        if (mode != null) {
            mode.finish()
        }
        stepChanged.put(getCurrentStepIndex(), false)
        pagerView.setCurrentItem(getCurrentStepIndex() + 1, true)
        pushDraftToCurrentStep()
    }

    /**
     * Collects the visible values, then validates them. Invalid fields only produce error tracking
     * with an empty error map. A step that changed opens the verify dialog, which sends the
     * request from its onStart. An unchanged step advances directly. Nothing happens on the last
     * step.
     */
    private fun validateAndVerifyStep() {
        val currentIndex = getCurrentStepIndex()
        stepPagerAdapter!!.getItem(currentIndex)
            .collectValues(getOrCreateStepValue(stepValues, currentIndex))
        if (!stepPagerAdapter!!.getItem(getCurrentStepIndex()).validateFields()) {
            dispatchStepResults(emptyMap())
        } else if (!isLastStep(getCurrentStepIndex())) {
            // get with a default of true treats a step never marked false as changed, so the first
            // Next on every step verifies.
            if (stepChanged.get(getCurrentStepIndex(), true)) {
                // The dialog is shown through a fragment transaction, so it is skipped while the
                // activity is finishing, being recreated or not yet started.
                if (!isFinishing && !isChangingConfigurations &&
                    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    retryButtonView.isEnabled = false
                    AdVerifyDialogFragment().show(supportFragmentManager, "progress_dialog")
                    supportFragmentManager.executePendingTransactions()
                }
            } else {
                moveToNextStep()
            }
        }
    }

    /**
     * Sends one tracking event per entry built from the error map. New ads use 0 as the id and the
     * collected values; edits use the list id and the draft values, and only once a draft exists.
     */
    private fun dispatchStepResults(fieldErrors: Map<String, String>) {
        if (!isEditMode()) {
            val category = getSelectedCategory()
            val adType = getFirstItemValue("type")
            val town = getFirstItemValue("town")
            val city = getFirstItemValue("city")
            val region = getFirstItemValue("region")
            val price = getFirstItemValue("price")
            val subject = getFirstItemValue("subject")
            for (event in buildErrorEvents(
                0, getCurrentStepIndex(), category, adType, town, city, region, price, subject,
                isProUser, adUrn, fieldErrors,
            )) {
                adTracker.track(event)
            }
        } else if (hasEditDraft()) {
            val category = getCategoryFromValues(editAdData!!.getItemValues("category"))
            val adType = editAdData!!.getFirstItemValue("type")
            val town = editAdData!!.getFirstItemValue("town")
            val city = editAdData!!.getFirstItemValue("city")
            val region = editAdData!!.getFirstItemValue("region")
            val price = editAdData!!.getFirstItemValue("price")
            val subject = editAdData!!.getFirstItemValue("subject")
            for (event in buildErrorEvents(
                getAdIdFromAlternateUrn(), getCurrentStepIndex(), category, adType, town, city,
                region, price, subject, isProUser, adUrn, fieldErrors,
            )) {
                adTracker.track(event)
            }
        }
    }

    /**
     * Closes the progress dialog first, then shows a message for the status: statuses 1, 2 and 3
     * each have their own message, and every other status shares a fourth.
     */
    private fun showRequestError(requestStatus: Int) {
        hideProgressDialog()
        when (requestStatus) {
            1 -> postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.ERROR,
                    getString(2132018321),
                ),
            )
            2 -> postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.ERROR,
                    getString(2132018320),
                ),
            )
            3 -> postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.ERROR,
                    getString(2132018322),
                ),
            )
            else -> postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.ERROR,
                    getString(2132017390),
                ),
            )
        }
    }

    /**
     * Posts a visibility change to the pager through VisibilityUpdater, with GONE on the last page
     * and VISIBLE elsewhere. The first page hides the action button. The step before the last gets
     * a label that differs between edit and new ad. The retry button is enabled again each time.
     */
    private fun updateNavigationUi(pageIndex: Int) {
        if (isLastStep(pageIndex)) {
            pagerView.post(VisibilityUpdater(this, View.GONE))
        } else {
            pagerView.post(VisibilityUpdater(this, View.VISIBLE))
        }
        if (pageIndex == 0) {
            actionButtonView.visibility = View.GONE
        } else {
            actionButtonView.visibility = View.VISIBLE
        }
        if (isLastStep(pageIndex + 1)) {
            if (isEditMode()) {
                retryButtonView.setText(2132017381)
            } else {
                retryButtonView.setText(2132017389)
            }
        } else {
            retryButtonView.setText(2132017388)
        }
        retryButtonView.isEnabled = true
    }

    /**
     * Rebuilds the flow after a field change. Stored values of fields that require the changed
     * field are dropped so they are not sent. The values of the changed field, if it invalidates,
     * and of every field flagged to be sent on invalidation go into the request. The change is
     * recorded as pending before the request is sent.
     */
    private fun updateFieldDependencies(name: String, value: StepFieldValue?) {
        showEmpty()
        val request = SolraNorFlowRequest()
        request.setUserPro(isProUser)
        if (hasEditDraft()) {
            request.setQueryParam("action", "edit")
        }
        val changedField: SolraNorField? = adForm!!.findField(name)
        val steps = adForm!!.steps
        for (c in steps.indices) {
            val collectedValues = stepValues[c]
            // Steps with no stored values contribute nothing to the request.
            if (collectedValues == null) continue
            val fields = steps[c].fields
            for (field in fields) {
                val rawFieldName = field.key
                if (field.isRequiredBy(name)) {
                    collectedValues.remove(rawFieldName)
                } else if (name == rawFieldName && changedField!!.shouldInvalidate() ||
                    field.shouldSendOnInvalidate()
                ) {
                    collectedValues.forEachValueOf(rawFieldName, request)
                }
            }
        }
        this.updatedFieldName = name
        this.updatedFieldValue = value
        sendRequest(
            request,
            LoadCallbacks(request, name, value),
        )
    }

    /** The reloaded flow's listener: it fetches the mandatory data, then applies the new form. */
    inner class LoadCallbacks(
        private val request: SolraNorFlowRequest,
        private val name: String,
        private val value: StepFieldValue?,
    ) : RequestListener<SolraNorForm> {
        /**
         * Points at the outer activity, so code holding only this listener can reach it.
         */
        @JvmField
        val activity: SolraNorNg = this@SolraNorNg

        /**
         * A failed reload is ignored here.
         */
        override fun onFailure(errorCode: Int) = Unit

        /**
         * Picks the category id from the current selection, then from the edit draft, else an
         * empty string, and runs LegacyStackFunction with it. ResultCallback then gets the
         * request, the new form and the changed field with its value.
         */
        override fun onSuccess(result: SolraNorForm) {
            val category =
                if (getSelectedCategory() != null) {
                    getSelectedCategory()!!.categoryId!!.toString()
                } else if (hasEditDraft()) {
                    getCategoryFromValues(
                        editAdData!!.getItemValues("category"),
                    )!!.categoryId!!.toString()
                } else {
                    ""
                }
            asyncTaskRunner.launch(
                LegacyStackFunction(this, category) as suspend () -> Any?,
                ResultCallback(this, request, result, name, value),
                { },
            )
        }
    }

    /**
     * False while no form is loaded. With four steps only index 3 is the last.
     */
    private fun isLastStep(stepIndex: Int): Boolean {
        val form = adForm ?: return false
        return stepIndex == form.steps.size - 1
    }

    private fun getCurrentStepIndex(): Int {
        return pagerView.currentItem
    }

    /**
     * A category change first shows the empty state and runs the threshold check off the main
     * path; SolraNorSuccessCallback or onThresholdCheckFailed then decides whether the value is
     * applied. Every other field is applied at once.
     */
    fun onFieldChanged(stepDescriptor: SolraNorStep, field: SolraNorField, value: StepFieldValue) {
        if ("category" == field.key) {
            this.updatedFieldName = field.key
            this.updatedFieldValue = value
            showEmpty()
            asyncTaskRunner.launch(
                ThresholdSubmitFunction(this, value, field) as suspend () -> Any?,
                SolraNorSuccessCallback(this, stepDescriptor, field, value),
                { onThresholdCheckFailed(this, stepDescriptor, field, value) },
            )
        } else {
            applyFieldValue(stepDescriptor, field, value)
        }
    }

    /**
     * Sets the form field's optional and hidden flags from the required and visible rules, then
     * applies the step value as for a user change. A missing field skips the flags but still
     * reaches applyFieldValue.
     */
    private fun setFieldConstraints(
        stepDescriptor: SolraNorStep,
        value: StepFieldValue,
        fieldKey: String,
        required: Boolean,
        visible: Boolean,
    ) {
        val field: SolraNorField? = adForm!!.findField(fieldKey)
        if (field != null) {
            field.setOptional(!required)
            field.setHidden(!visible)
        }
        applyFieldValue(stepDescriptor, field, value)
    }

    /**
     * Hands the value to every field in any step that requires the source key, then repeats for
     * each of those fields' keys. If B requires A and C requires B, a change to A sets B and then
     * C. The recursion stops only when no field requires the last key reached.
     */
    private fun propagateFieldValue(
        sourceFieldKey: String?,
        sourceRawFieldName: String?,
        value: StepFieldValue?,
    ) {
        val steps = adForm!!.steps
        val stepCount = steps.size
        for (i in 0 until stepCount) {
            val step = steps[i]
            for (dependentField in step.fields) {
                if (dependentField.matchesRequires(sourceFieldKey)) {
                    stepPagerAdapter!!.getItem(i)
                        .setFieldValue(dependentField, sourceRawFieldName, value)
                    val dependentKey = dependentField.key
                    propagateFieldValue(dependentKey, sourceRawFieldName, value)
                }
            }
        }
    }

    /**
     * Replaces each key of the new value in that step's stored entry; a step not in the form
     * stores nothing. An invalidating field first saves the visible fragment's values and then
     * reloads the flow; other fields only push the value to their dependents.
     */
    private fun applyFieldValue(
        stepDescriptor: SolraNorStep,
        field: SolraNorField?,
        value: StepFieldValue,
    ) {
        // The change flag goes on the visible step, not on the step that owns the field, so the
        // next Next from this page verifies.
        stepChanged.append(getCurrentStepIndex(), true)
        val stepIndex = adForm!!.steps.indexOf(stepDescriptor)
        val compositeValues = stepValues
        if (stepIndex >= 0) {
            val stepCollectedValues = getOrCreateStepValue(compositeValues, stepIndex)
            val keys = value.keys()
            for (key in keys) {
                stepCollectedValues.remove(key)
                val values = value.valuesOf(key)
                stepCollectedValues.addItems(key, *values!!)
            }
        }
        // field must be non-null here; callers that pass a field missing from the form would
        // throw.
        val changedFieldKey = field!!.key
        if (field.shouldInvalidate()) {
            val currentIndex = getCurrentStepIndex()
            val currentStepFragment = stepPagerAdapter!!.getItem(currentIndex)
            val currentStepValues =
                getOrCreateStepValue(compositeValues, currentIndex)
            currentStepFragment.collectValues(currentStepValues)
            updateFieldDependencies(changedFieldKey, value)
        } else {
            propagateFieldValue(changedFieldKey, changedFieldKey, value)
        }
    }

    /**
     * Stores region, town and city as three separate entries, each at the next free key after the
     * existing ones.
     */
    fun putLocationValues(region: ItemValue?, city: ItemValue?, town: ItemValue?) {
        val regionValue = StepFieldValue.of("region", region)
        val townValue = StepFieldValue.of("town", town)
        val cityValue = StepFieldValue.of("city", city)
        val valueMap = stepValues
        valueMap.put(valueMap.size(), regionValue)
        valueMap.put(valueMap.size(), townValue)
        valueMap.put(valueMap.size(), cityValue)
    }

    /**
     * Checks in order: a collected shippable value of "No"; then the draft's raw "item_shippable"
     * entry, where "0", an empty string or a null entry mean not shippable; then the form field's
     * default not being "1". With no form, or a null draft entry, it answers true.
     */
    fun isNotShippable(): Boolean {
        val shippableValues = findItemValues("item_shippable")
        return if (shippableValues != null) {
            shippableValues[0].value == "No"
        } else if (hasEditDraft() && editAdData!!.ad.containsKey("item_shippable")) {
            val shippableValue = editAdData!!.ad["item_shippable"]
            if (shippableValue != null) {
                val shippableString = shippableValue.toString()
                shippableString == "0" || shippableString.isEmpty()
            } else {
                true
            }
        } else {
            val form = adForm
            if (form != null) {
                form.findField("item_shippable")!!.defaultValue != "1"
            } else {
                true
            }
        }
    }

    /**
     * Sends a category list request and a form request, clears the session token, tracks the
     * completion events and closes the activity. New ads also send the via event with a zero
     * amount and use the created adId. Edits use the list id from the URN and the draft values.
     */
    private fun finishWithSubmission() {
        val formRequest = CategoryListRequest()
        dispatchRequest(formRequest, this)
        AdinConfig.getInstance().clearSessionToken()
        val cleanupRequest = FormRequest(false)
        dispatchRequest(cleanupRequest, this)
        if (!isEditMode()) {
            val category = getSelectedCategory()
            val adType = getFirstItemValue("type")
            val town = getFirstItemValue("town")
            val city = getFirstItemValue("city")
            val region = getFirstItemValue("region")
            val price = getFirstItemValue("price")
            val subject = getFirstItemValue("subject")
            val companyAd = getFirstItemValue("company_ad")
            val event = buildCalvoViaEvent(
                category,
                region,
                city,
                town,
                companyAd,
                price,
                BigDecimal.ZERO,
            )
            adTracker.track(event)
            val completeEvent = buildStepViewEvent(
                adId, category, adType, town, city, region, price, subject, isProUser, adUrn, true,
            )
            adTracker.track(completeEvent)
            val completeEvent2 = buildCreateOrUpdateEvent(
                adId, category, adType, town, city, region, price, subject, isProUser, adUrn, true,
            )
            adTracker.track(completeEvent2)
        } else if (hasEditDraft()) {
            val category = getCategoryFromValues(
                editAdData!!.getItemValues("category"),
            )
            val adType = editAdData!!.getFirstItemValue("type")
            val town = editAdData!!.getFirstItemValue("town")
            val city = editAdData!!.getFirstItemValue("city")
            val region = editAdData!!.getFirstItemValue("region")
            val price = editAdData!!.getFirstItemValue("price")
            val subject = editAdData!!.getFirstItemValue("subject")
            val event = buildStepViewEvent(
                getAdIdFromAlternateUrn(),
                category,
                adType,
                town,
                city,
                region,
                price,
                subject,
                isProUser,
                adUrn,
                false,
            )
            adTracker.track(event)
            val completeEvent = buildCreateOrUpdateEvent(
                getAdIdFromAlternateUrn(),
                category,
                adType,
                town,
                city,
                region,
                price,
                subject,
                isProUser,
                adUrn,
                false,
            )
            adTracker.track(completeEvent)
        }
        finish()
    }

    /**
     * Caps the reported count at the image field's limit: 8 selected images with a limit of 6
     * report 6. With no selected images, or no limit, it reports 0.
     */
    private fun getImageCount(): Int {
        val imageValues = findItemValues("image")
        val maxImages = adForm!!.findField("image")!!.maxImages
        return if (imageValues != null && maxImages != null) {
            minOf(imageValues.size, maxImages)
        } else {
            0
        }
    }

    /**
     * Returns the first non-empty array for the key, scanning entries in ascending key order, so
     * an earlier step's value wins over a later one.
     */
    private fun findItemValues(key: String): Array<ItemValue>? {
        val values = stepValues
        val stepCount = values.size()
        for (i in 0 until stepCount) {
            val value = values.valueAt(i)
            val itemValues = value.valuesOf(key)
            if (itemValues != null && itemValues.isNotEmpty()) {
                return itemValues
            }
        }
        return null
    }

    private fun getFirstItemValue(key: String): ItemValue? {
        val itemValues = findItemValues(key)
        return if (itemValues != null && itemValues.isNotEmpty()) itemValues[0] else null
    }

    fun getMorePhotosFee(): AdInFee.MorePhotos? = morePhotosFee

    /**
     * Resolves the category from the first collected "category" value, or null when none is
     * collected.
     */
    private fun getSelectedCategory(): Category2? {
        val values = findItemValues("category")
        return getCategoryFromValues(values)
    }

    /**
     * Each of these three results opens the thank-you page with its payment result and the
     * selected category id, 0 when none is selected, and then runs the shared submission finish.
     */
    override fun onClose() {
        val paymentFlow: PaymentFlow =
            if (isEditMode()) PaymentFlow.EDIT else PaymentFlow.AD_IN
        val categoryId = if (getSelectedCategory() == null) 0 else getSelectedCategory()!!.categoryId!!
        val intent = thankYouPageRouter.createIntent(
            paymentFlow,
            PaymentResult.PAYMENT_SUCCESS,
            categoryId,
        )
        startActivity(intent)
        finishWithSubmission()
    }

    override fun onRetry() {
        val paymentFlow: PaymentFlow =
            if (isEditMode()) PaymentFlow.EDIT else PaymentFlow.AD_IN
        val categoryId = if (getSelectedCategory() == null) 0 else getSelectedCategory()!!.categoryId!!
        val intent = thankYouPageRouter.createIntent(
            paymentFlow,
            PaymentResult.PAYMENT_ERROR,
            categoryId,
        )
        startActivity(intent)
        finishWithSubmission()
    }

    override fun onError() {
        val paymentFlow: PaymentFlow =
            if (isEditMode()) PaymentFlow.EDIT else PaymentFlow.AD_IN
        val categoryId = if (getSelectedCategory() == null) 0 else getSelectedCategory()!!.categoryId!!
        val intent = thankYouPageRouter.createIntent(
            paymentFlow,
            PaymentResult.NO_PAYMENT,
            categoryId,
        )
        startActivity(intent)
        finishWithSubmission()
    }

    /**
     * Re-enables the retry button and dismisses the dialog tagged "progress_dialog" without
     * waiting for state to be saved, because answers can arrive after onSaveInstanceState.
     */
    private fun hideProgressDialog() {
        retryButtonView.isEnabled = true
        val createAdProgress = supportFragmentManager
            .findFragmentByTag("progress_dialog") as DialogFragment?
        createAdProgress?.dismissAllowingStateLoss()
    }

    /**
     * Categories in the allowlist get the stored carriers as they are. Every other category gets
     * fresh copies with all fields kept except the eighth constructor argument, which is set to
     * false.
     */
    fun getAvailableCarriers(): ArrayList<ShippingCarrier> {
        val category = getCategoryId()
        val shouldReturnAll = shippingCarrierAllowlist.evaluate(emptyMap())
            .contains(category)
        return if (shouldReturnAll) {
            shippingCarriers
        } else {
            val filteredCarriers = ArrayList<ShippingCarrier>()
            for (carrier in shippingCarriers) {
                val carrierId = carrier.id
                val carrierName = carrier.name
                val shortName = carrier.shortName
                val logoUrl = carrier.logoUrl
                val description = carrier.description
                val isDefault = carrier.isDefault
                val isRequired = carrier.isRequired
                val availableOptionIds = carrier.availableOptionIds
                filteredCarriers.add(
                    ShippingCarrier(
                        carrierId,
                        carrierName,
                        shortName,
                        logoUrl,
                        description,
                        isDefault,
                        isRequired,
                        false,
                        availableOptionIds,
                    ),
                )
            }
            filteredCarriers
        }
    }

    fun getShippingOptions(): ArrayList<ShippingOption> = shippingOptions

    fun isEditMode(): Boolean = adUrn != null

    fun hasEditDraft(): Boolean = editAdData != null

    /**
     * Always routes as a new-ad payment flow. Reaching it during an edit is logged as an error,
     * but the navigation still happens.
     */
    override fun onStart2() {
        if (isEditMode()) {
            val illegalState =
                IllegalStateException("publication fee error in edit-ad")
            Logs.forest.error(illegalState)
        }
        val categoryId = if (getSelectedCategory() == null) 0 else getSelectedCategory()!!.categoryId!!
        val intent = thankYouPageRouter.createIntent(
            PaymentFlow.AD_IN,
            PaymentResult.MISSING_PUBLICATION_FEE_PAYMENT,
            categoryId,
        )
        startActivity(intent)
        finishWithSubmission()
    }

    /**
     * True only when the current step's own entry is initialized and holds town, region and city
     * keys. Missing entries answer false.
     */
    fun isLocationStepComplete(): Boolean {
        return stepValues[getCurrentStepIndex()]?.let { fieldValue ->
            fieldValue.isInitialized &&
                fieldValue.hasKey("town") &&
                fieldValue.hasKey("region") &&
                fieldValue.hasKey("city")
        } ?: false
    }

    /**
     * True when the draft's more-photos id is "1" or the current selection is "Si"; everything
     * else, including no values at all, is false.
     */
    fun isMorePhotosSelected(): Boolean {
        val morePhotos: ItemValue? = if (hasEditDraft()) {
            editAdData!!.getFirstItemValue("more_photos")
        } else {
            null
        }
        if (morePhotos == null || morePhotos.id != "1") {
            val selectedMorePhotos = getFirstItemValue("more_photos")
            if (selectedMorePhotos == null || selectedMorePhotos.value != "Si") {
                return false
            }
        }
        return true
    }

    /**
     * Runs the visible fragment's validation, so it also shows whatever that validation shows.
     */
    fun isCurrentStepInvalid(): Boolean {
        return !stepPagerAdapter!!.getItem(getCurrentStepIndex()).validateFields()
    }

    fun isProEnabled(): Boolean = proStatusProvider.isValid

    fun isFeatureEnabled(): Boolean {
        val category = getCategoryId()
        return featureFlagChecker.transform(category)
    }

    /**
     * True when the fee is unknown or no step in the form has a "more_photos" field.
     */
    fun isMorePhotosPriceMissing(): Boolean {
        val hasMorePhotosStep = adForm!!.steps.any { step ->
            step.hasField("more_photos")
        }
        return morePhotosFee == null || !hasMorePhotosStep
    }

    /**
     * False when no category is selected; otherwise compares the category id text with the job
     * offers id.
     */
    fun isNotJobOffer(): Boolean {
        val category = getSelectedCategory()
        return category != null && category.categoryId!!
            .toString() != KnownCategory.OFFERTE_LAVORO.id
    }

    /**
     * Returns the provider's visible ids without the two accessory category ids, as a new set that
     * the caller may change.
     */
    fun getExcludedFieldNames(): Set<String> {
        val excludedCategories = excludedFieldsProvider.visibleIds.toMutableSet()
        excludedCategories.removeAll(ACCESSORY_CATEGORY_IDS)
        return excludedCategories
    }

    /**
     * Uses the ad id part of the URN. A missing URN, or one whose id does not parse as a number,
     * gives null; parse problems are logged as warnings.
     */
    private fun getAdIdFromUrn(): Int? {
        val urn = adUrn ?: return null
        val rawId: String? = UrnUtils.getAdId(urn)
        return try {
            Integer.valueOf(rawId)
        } catch (e: NumberFormatException) {
            Logs.forest.warn(e.toString())
            null
        } catch (e: NullPointerException) {
            Logs.forest.warn(e.toString())
            null
        }
    }

    /**
     * Same as getAdIdFromUrn but reads the list id part of the URN, which edit requests and edit
     * tracking use.
     */
    private fun getAdIdFromAlternateUrn(): Int? {
        val urn = adUrn ?: return null
        val rawId: String? = UrnUtils.getListId(urn)
        return try {
            Integer.valueOf(rawId)
        } catch (e: NumberFormatException) {
            Logs.forest.warn(e.toString())
            null
        } catch (e: NullPointerException) {
            Logs.forest.warn(e.toString())
            null
        }
    }

    /**
     * Base for the blocking progress dialogs that send the verify and create requests. The dialog
     * cannot be cancelled by touch or back, and closing it refreshes the host's navigation
     * buttons.
     */
    open class SolraNorDialogFragment : DialogFragment() {
        protected var solraNorActivity: SolraNorNg? = null

        // Kept per instance only: a dialog restored with a recreated activity sends again, since
        // the first answer goes to the destroyed activity's request bubble.
        protected var requestSent: Boolean = false

        final override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            // The host activity must be SolraNorNg.
            solraNorActivity = activity as SolraNorNg
        }

        /**
         * final keeps both subclasses on the same non-cancellable indeterminate dialog.
         */
        final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val progressDialog = ProgressDialog(activity)
            progressDialog.setMessage(getString(2132020133))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setCancelable(false)
            progressDialog.isIndeterminate = true
            return progressDialog
        }

        /**
         * updateNavigationUi also re-enables the retry button, which was disabled while the dialog
         * was up.
         */
        final override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val host = solraNorActivity ?: return
            SolraNorNg.refreshNavigation(host)
        }
    }

    /**
     * Sends the verify request on its first start only, so returning from the background does not
     * send it twice.
     */
    class AdVerifyDialogFragment : SolraNorDialogFragment() {
        override fun onStart() {
            super.onStart()
            if (!requestSent) {
                requestSent = true
                SolraNorNg.startVerify(solraNorActivity!!)
            }
        }
    }

    /**
     * Sends the create request on its first start only, with the same once-per-instance rule as
     * the verify dialog.
     */
    class AdCreateDialogFragment : SolraNorDialogFragment() {
        override fun onStart() {
            super.onStart()
            if (!requestSent) {
                requestSent = true
                SolraNorNg.startCreate(solraNorActivity!!)
            }
        }
    }

    companion object {
        const val ZERO: Int = 0

        /**
         * Category ids are stored as text, so they are parsed once to compare with a category's
         * integer id.
         */
        private val AUTO_CATEGORY_ID: Int = KnownCategory.AUTO.id.toInt()

        private val MOTO_CATEGORY_ID: Int = KnownCategory.MOTO.id.toInt()

        private val CARAVAN_CATEGORY_ID: Int = KnownCategory.CARAVAN_CAMPER.id.toInt()

        private val COMMERCIAL_VEHICLES_ID: Int = KnownCategory.VEICOLI_COMMERCIALI.id.toInt()

        /**
         * Left out of getExcludedFieldNames, compared as text.
         */
        private val ACCESSORY_CATEGORY_IDS: Set<String> = setOf(
            KnownCategory.ACCESSORI_AUTO.id,
            KnownCategory.ACCESSORI_MOTO.id,
        )

        @JvmStatic
        fun refreshNavigation(ng: SolraNorNg) {
            ng.updateNavigationUi(ng.getCurrentStepIndex())
        }

        /**
         * A failed threshold check drops the pending update so setup will not replay it, shows the
         * content again and still applies the chosen value.
         */
        @JvmStatic
        fun onThresholdCheckFailed(
            ng: SolraNorNg,
            stepDescriptor: SolraNorStep,
            field: SolraNorField,
            value: StepFieldValue,
        ) {
            ng.updatedFieldName = null
            ng.updatedFieldValue = null
            ng.showContent()
            ng.applyFieldValue(stepDescriptor, field, value)
        }

        /**
         * A Pro account whose categories include the auto id gets the multi-management dialog
         * instead of advancing. Any other result, including an error value, proceeds with
         * validation.
         */
        @JvmStatic
        fun onSubscriptionStatusLoaded(
            ng: SolraNorNg,
            result: Either<SubscriptionFetcher.UserState, SubscriptionFetcher.AccountType>,
        ) {
            ng.showContent()
            val account = result.getOrNull()
            if (account is SubscriptionFetcher.AccountType.Pro &&
                account.categories.contains(KnownCategory.AUTO.id)
            ) {
                ng.adinMultigestionDialogController.showThresholdDialog(ng.supportFragmentManager, ng)
            } else {
                ng.validateAndVerifyStep()
            }
        }

        @JvmStatic
        fun onSubscriptionStatusFailed(ng: SolraNorNg) {
            ng.showContent()
            ng.validateAndVerifyStep()
        }

        /**
         * The subscription check runs only when the old flow flag is on, the user is Pro and the
         * selected category is auto; the empty state stays up until the check answers. In every
         * other case validation starts at once.
         */
        @JvmStatic
        fun onNextClicked(ng: SolraNorNg) {
            if (FeatureFlags.value(ng.adConfigProvider).oldAdinEnabled &&
                ng.proStatusProvider.isValid &&
                KnownCategory.AUTO.id == ng.getCategoryId()
            ) {
                ng.showEmpty()
                ng.asyncTaskRunner.launch(
                    SubscriptionCheckFunction(ng) as
                        suspend () -> Either<SubscriptionFetcher.UserState, SubscriptionFetcher.AccountType>,
                    { result -> onSubscriptionStatusLoaded(ng, result) },
                    { onSubscriptionStatusFailed(ng) },
                )
            } else {
                ng.validateAndVerifyStep()
            }
        }

        @JvmStatic
        fun onBackClicked(ng: SolraNorNg) {
            ng.handleBack(false)
        }

        /**
         * Same steps as onThresholdCheckFailed, for callers that resume a held-back field change.
         */
        @JvmStatic
        fun resumeFieldChange(
            ng: SolraNorNg,
            stepDescriptor: SolraNorStep,
            field: SolraNorField,
            value: StepFieldValue,
        ) {
            ng.updatedFieldName = null
            ng.updatedFieldValue = null
            ng.showContent()
            ng.applyFieldValue(stepDescriptor, field, value)
        }

        @JvmStatic
        fun resumeStepVerification(ng: SolraNorNg) {
            ng.showContent()
            ng.validateAndVerifyStep()
        }

        /**
         * Over the threshold, the visible fragment gets back the step's stored values, which were
         * never replaced by the new choice, then a category selection event is tracked and the
         * threshold dialog is shown. Under the threshold, the value is applied and a step view is
         * tracked with 100 as the step number.
         */
        @JvmStatic
        fun onThresholdChecked(
            ng: SolraNorNg,
            stepDescriptor: SolraNorStep,
            field: SolraNorField,
            value: StepFieldValue,
            isOverThreshold: Boolean,
        ) {
            ng.updatedFieldName = null
            ng.updatedFieldValue = null
            ng.showContent()
            if (isOverThreshold) {
                val currentStep = ng.stepPagerAdapter!!.getItem(ng.getCurrentStepIndex())
                val stepIndex = ng.adForm!!.steps.indexOf(stepDescriptor)
                if (stepIndex >= 0) {
                    currentStep.setPendingValue(getOrCreateStepValue(ng.stepValues, stepIndex))
                }
                // The value must contain the field's key, otherwise the !! throws.
                val categoryId = value.firstValue(field.key)!!.id
                val vertical = VerticalInteractor().findVertical(categoryId)
                ng.adTracker.track(CategorySelectedEvent(vertical, ng.getCurrentStepIndex()))
                ng.proThresholdDialog.showThresholdDialog(ng.supportFragmentManager, ng)
            } else {
                ng.applyFieldValue(stepDescriptor, field, value)
                ng.trackStepView(100)
            }
        }

        /**
         * These accessors and setters give collaborators in the same flow access to private state
         * without changing it in any other way.
         */
        @JvmStatic
        fun editAdDataOf(ng: SolraNorNg): SolraNorData? = ng.editAdData

        @JvmStatic
        fun adFormOf(ng: SolraNorNg): SolraNorForm? = ng.adForm

        @JvmStatic
        fun shippingCarriersOf(ng: SolraNorNg): ArrayList<ShippingCarrier> = ng.shippingCarriers

        @JvmStatic
        fun shippingOptionsOf(ng: SolraNorNg): ArrayList<ShippingOption> = ng.shippingOptions

        @JvmStatic
        fun stepValuesOf(ng: SolraNorNg): SparseArrayCompat<StepFieldValue> = ng.stepValues

        @JvmStatic
        fun stepPagerAdapterOf(ng: SolraNorNg): StepPagerAdapter? = ng.stepPagerAdapter

        @JvmStatic
        fun assignEditAdData(ng: SolraNorNg, editAdData: SolraNorData?) {
            ng.editAdData = editAdData
        }

        @JvmStatic
        fun assignAdForm(ng: SolraNorNg, adForm: SolraNorForm?) {
            ng.adForm = adForm
        }

        @JvmStatic
        fun markFormLoaded(ng: SolraNorNg) {
            ng.isFormLoaded = true
        }

        @JvmStatic
        fun assignMorePhotosFee(ng: SolraNorNg, fee: AdInFee.MorePhotos?) {
            ng.morePhotosFee = fee
        }

        @JvmStatic
        fun clearUpdatedFieldName(ng: SolraNorNg) {
            ng.updatedFieldName = null
        }

        @JvmStatic
        fun clearUpdatedFieldValue(ng: SolraNorNg) {
            ng.updatedFieldValue = null
        }

        /**
         * Renames the open progress dialog, if any, then builds one verify request from the values
         * of every stored entry, not only the current step.
         */
        @JvmStatic
        fun startVerify(ng: SolraNorNg) {
            val message: String = ng.getString(2132017382)
            val fragment = ng.supportFragmentManager
                .findFragmentByTag("progress_dialog") as DialogFragment?
            if (fragment != null) {
                val progress = fragment.dialog as ProgressDialog?
                if (progress != null) {
                    progress.setMessage(message)
                }
            }
            val verify = AdVerifyRequest()
            verify.setUserPro(ng.isProUser)
            val values = ng.stepValues
            val size = values.size()
            for (i in 0 until size) {
                values.valueAt(i).addParams(verify)
            }
            ng.dispatchRequest(verify, ng)
        }

        @JvmStatic
        fun isOnLastStep(ng: SolraNorNg): Boolean = ng.isLastStep(ng.getCurrentStepIndex())

        @JvmStatic
        fun postVisibility(ng: SolraNorNg, visibility: Int) {
            ng.pagerView.post(VisibilityUpdater(ng, visibility))
        }

        @JvmStatic
        fun requestForm(ng: SolraNorNg) {
            ng.loadAdData()
        }

        @JvmStatic
        fun requestFlow(ng: SolraNorNg) {
            ng.loadEditFormData()
        }

        /**
         * Applies only with the experiment on, for a new ad, and when the changed field is "type".
         * It removes from each step's stored entry every key that is not a field of that same
         * step.
         */
        @JvmStatic
        fun cleanupFieldsOnTypeChange(ng: SolraNorNg, fieldName: String) {
            val steps = ng.adForm!!.steps
            if (ng.experimentFlag.evaluate(emptyMap()) && steps != null && !ng.hasEditDraft() &&
                fieldName == "type"
            ) {
                for (i in steps.indices) {
                    val value = ng.stepValues[i] ?: continue
                    val stepFieldKeys = steps[i].fields.map { it.key }.toSet()
                    for (key in value.keys()) {
                        if (!stepFieldKeys.contains(key)) {
                            value.remove(key)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun morePhotosValuesOf(ng: SolraNorNg): Array<ItemValue>? = ng.findItemValues("more_photos")

        @JvmStatic
        fun adIdFromUrnOf(ng: SolraNorNg): Int? = ng.getAdIdFromUrn()

        @JvmStatic
        fun listIdFromUrnOf(ng: SolraNorNg): Int? = ng.getAdIdFromAlternateUrn()

        @JvmStatic
        fun selectedCategoryOf(ng: SolraNorNg): Category2? = ng.getSelectedCategory()

        @JvmStatic
        fun categoryFromValuesOf(ng: SolraNorNg, values: Array<ItemValue>?): Category2? {
            return getCategoryFromValues(values)
        }

        /**
         * With a draft already present it counts toward setup and loads the form. Otherwise it
         * fetches the ad details, which requires a non-null id.
         */
        @JvmStatic
        fun onCategoriesLoaded(ng: SolraNorNg, adId: Int?) {
            if (ng.hasEditDraft()) {
                ng.resumeWhenReady()
                ng.loadAdData()
            } else {
                ng.sendRequest(JalteNorRequest(adId!!), DetailsLoadCallback(ng))
            }
        }

        @JvmStatic
        fun resumeWhenReadyOf(ng: SolraNorNg) {
            ng.resumeWhenReady()
        }

        /**
         * Builds the create request from every stored entry and asks the server not to show a
         * billing info recap. Images are then rewritten into one JSON "images" body value.
         */
        @JvmStatic
        fun startCreate(ng: SolraNorNg) {
            val request = CreateSessionRequest()
            request.addBodyParam(true, "no_billinginfo_recap")
            request.setUserPro(ng.isProUser)
            val values = ng.stepValues
            val size = values.size()
            var field: SolraNorField? = null
            var completeImages: Array<ItemValue>? = null
            for (i in 0 until size) {
                val stepCollectedValue = values.valueAt(i)
                // When several entries hold images, the last one in key order wins.
                if (stepCollectedValue.hasKey("image")) {
                    completeImages = stepCollectedValue.valuesOf("image")
                }
                stepCollectedValue.addParams(request)
            }
            if (completeImages != null) {
                for (step in ng.adForm!!.steps) {
                    field = step.findField("image")
                    if (field != null) {
                        break
                    }
                }
                if (field != null) {
                    // An image field must declare its limit, as the !! requires. A limit of 0 or
                    // less keeps every image; 12 images with a limit of 10 keep the first 10.
                    val pictureMaxCount: Int = field.maxImages!!
                    if (pictureMaxCount > 0 && completeImages.size > pictureMaxCount) {
                        completeImages = completeImages.copyOfRange(0, pictureMaxCount)
                    }
                }
                // Images with a null or empty JSON value are dropped; the rest are parsed into
                // DaphneImageModel and serialized again as one JSON array.
                val imagesValuesFiltered = completeImages.filter { value ->
                    val json = value.value
                    json != null && json.length != 0
                }
                val imageValues = imagesValuesFiltered
                    .map { Gson().fromJson(it.value, DaphneImageModel::class.java) }
                val imagesValuesJson = Gson().toJson(imageValues.toList())
                request.addBodyParam(imagesValuesJson, "images")
            }
            ng.dispatchRequest(request, ng)
        }

        @JvmStatic
        fun propagateFieldValueOf(
            ng: SolraNorNg,
            sourceFieldKey: String?,
            sourceRawFieldName: String?,
            value: StepFieldValue?,
        ) {
            ng.propagateFieldValue(sourceFieldKey, sourceRawFieldName, value)
        }

        /**
         * Rebuilds the field lookup. In edit mode the town field's hint names the draft's town
         * when region and city ids resolve through LocationsRepository; otherwise it uses a hint
         * without a name. The repository is closed right after the lookup.
         */
        @JvmStatic
        fun onFormLoaded(ng: SolraNorNg) {
            ng.adForm!!.rebuildFieldMap()
            if (ng.isEditMode()) {
                val townField = ng.adForm!!.findField("town")
                if (townField != null) {
                    var townName: String? = null
                    if (ng.hasEditDraft()) {
                        val region = ng.editAdData!!.getFirstId("region")
                        val city = ng.editAdData!!.getFirstId("city")
                        if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(city)) {
                            val repository = LocationsRepository(false, ng)
                            townName = repository.getCityName(region, city)
                            repository.close()
                        }
                    }
                    if (!TextUtils.isEmpty(townName)) {
                        townField.setHint(ng.getString(2132019431, capitalizeSegments(townName!!, Locale.getDefault(), " ")))
                    } else {
                        townField.setHint(ng.getString(2132019432))
                    }
                }
            }
        }

        /**
         * Sets the mileage and registration rules from the first vehicle status value on each step
         * that has the field. Auto with status "1" makes all four flags false, hiding mileage and
         * registration. Auto with status "3" makes all four true. No status makes everything
         * required and visible. A commercial vehicle with status "3" shows registration as
         * optional and mileage as visible but optional.
         */
        @JvmStatic
        fun applyVehicleStatusRules(ng: SolraNorNg, form: SolraNorForm) {
            val steps = form.steps
            for (i in steps.indices) {
                if (steps[i].findField("vehicle_status") == null) continue
                val value = ng.stepValues[i] ?: continue
                val statusValues = value.valuesOf("vehicle_status") ?: continue
                // With no category selected the whole method stops, not just this step.
                val category = ng.getSelectedCategory() ?: return
                val categoryId: Int = category.categoryId!!
                val isCarOrMoto = categoryId == AUTO_CATEGORY_ID || categoryId == MOTO_CATEGORY_ID
                val isCommercialVehicle = categoryId == COMMERCIAL_VEHICLES_ID
                val isCaravan = categoryId == CARAVAN_CATEGORY_ID
                val noStatus = statusValues.isEmpty()
                val hasStatusThree = !noStatus && "3" == statusValues[0].id
                val hasStatusOne = !noStatus && "1" == statusValues[0].id
                val registrationRequired = noStatus || hasStatusThree && !isCommercialVehicle
                val registrationVisible =
                    noStatus || hasStatusThree || isCommercialVehicle || isCaravan
                val mileageRequired = noStatus || isCarOrMoto && !hasStatusOne
                val mileageVisible = noStatus || !isCarOrMoto || !hasStatusOne
                ng.setFieldConstraints(steps[i], value, "mileage_scalar", mileageRequired, mileageVisible)
                ng.setFieldConstraints(steps[i], value, "regmonth", registrationRequired, registrationVisible)
                ng.setFieldConstraints(steps[i], value, "regdate", registrationRequired, registrationVisible)
            }
        }

        /**
         * Returns the entry stored under the index, creating and storing an empty one first, so
         * callers can always write into the result.
         */
        private fun getOrCreateStepValue(
            values: SparseArrayCompat<StepFieldValue>,
            stepIndex: Int,
        ): StepFieldValue {
            var stepValues = values[stepIndex]
            if (stepValues == null) {
                stepValues = StepFieldValue()
                values.append(stepIndex, stepValues)
            }
            return stepValues
        }

        /**
         * Resolves the category from the selected values.
         *
         * @return a [Category2] or null
         */
        private fun getCategoryFromValues(values: Array<ItemValue>?): Category2? {
            if (values == null || values.isEmpty()) {
                return null
            }
            val value = values[0]
            // Uses the first value's id as an integer category id; null when AdinConfig holds no
            // loginStep.
            val categories = AdinConfig.getInstance().loginStep ?: return null
            return categories.findCategory(value.id.toInt())
        }
    }
}
