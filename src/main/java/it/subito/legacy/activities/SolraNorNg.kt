/*
 * Runs a multi-step ad form inside an activity whose ViewPager shows one StepFragment per step of
 * an AdForm loaded from the server. The user's input is kept in stepValues, a sparse array of
 * StepFieldValue keyed mostly by step index. Pressing Next saves the fragment's values, validates
 * them and, if the step changed, sends a VerifyAdRequest from a progress dialog; the outcome
 * either shows errors or moves to the next page, and before the last step a CreateAdRequest is
 * sent. The pager is built only after tryResume has been called five times, and this state is
 * written out in onSaveInstanceState and read back in onSetup. The companion's static helpers give
 * outside listeners, tasks and dialog fragments access to private state.
 */
package it.subito.legacy.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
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
import it.subito.adin.api.fees.AdInFee
import it.subito.adin.impl.core.shop2shop.Shop2ShopProviderImpl
import it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl
import it.subito.adin.impl.threshold.ThresholdDialogProviderImpl
import it.subito.legacy.android.KeyboardLayoutListener
import it.subito.legacy.android.ParcelableSparseBooleanArray
import it.subito.legacy.android.TextFormatting
import it.subito.legacy.fragments.BubbleFragment
import it.subito.legacy.fragments.solranor.SolraNorFragmentState
import it.subito.legacy.fragments.solranor.StepFragment
import it.subito.legacy.models.solranor.AdForm
import it.subito.legacy.models.solranor.AdFormField
import it.subito.legacy.models.solranor.AdFormStep
import ads2.AdImage
import it.subito.models.solranor.SolraNorResponse
import it.subito.models.solranor.SolraNorState
import it.subito.legacy.models.solranor.ItemValue
import it.subito.legacy.models.solranor.LoadFormResponse
import it.subito.legacy.models.solranor.StepFieldValue
import it.subito.normalization.api.CategoryNormalizer
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import app.threading.ThreadRunner
import it.subito.thread.impl.ThreadRunnerImpl
import it.subito.vertical.api.view.widget.DialogButton
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import account.ProUserProvider
import solranor.StepPagerAdapter
import adin.EditAdIdReader
import adin.ThankYouPageRouter
import adin.ThankYouPageSource
import adin.ThankYouPageType
import adin.VehicleDialogProvider
import adinfo.InsertedAdInfo
import adrequests.AdDetailRequest
import ads.AdType
import ads.AdUrns
import ads.KnownCategory
import cache.SolraNorCache
import catalog.Category
import catalog.EditAdData
import categories.CategoryTypesLoader
import categorymapping.CategoryMapper
import config.CategoryIdsProvider
import config.Shop2ShopProvider
import config.ValidationRule
import events.SolraNorResultPublisher
import events.BusEvent
import events.UploadEvent
import fees.FeeType
import flags.AdInsertConfig
import flags.AdInsertSettings
import flags.ShippingConfig
import json.JsonProvider
import locations.LocationsDb
import logging.Logger
import payment.SolraNorCallbacks
import reactive.SubscriptionBag
import requests.AccountRequest
import requests.AdInsertRequest
import requests.CreateAdRequest
import requests.FormFieldsRequest
import requests.LoadFormRequest
import requests.VerifyAdRequest
import resources.ResourcesProvider
import state.StateSaver
import threshold.PublishGate
import threshold.ThresholdDialogProvider
import app.tracking.event.Tracker2
import trackingevents.AdInsertEvents
import trackingevents.AdInsertPurchaseEvents
import trackingevents.CategorySelectedEvent
import vehicles.VehicleDialogProviderImpl
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import org.apache.commons.lang3.ArrayUtils

/**
 * Acts as the pager's page-change listener, as the host of the step fragments, and as the receiver
 * of the payment outcomes it overrides. Each outcome opens a thank-you page and then completes the
 * flow.
 */
open class SolraNorNg : BaseActivity(), ViewPager.OnPageChangeListener,
    StepFragment.StepHost, SolraNorCallbacks {
    /**
     * Receives every tracking event this activity emits: step views, validation errors, category
     * choice, publish and purchase events.
     */
    @JvmField
    var commandDispatcher: Tracker2? = null

    /**
     * Consulted both in onSetup, where isProUser is cached, and live in onNextClicked and
     * isProAccount, so those two can see a different value from the cached flag.
     */
    @JvmField
    var proUserProvider: ProUserProvider? = null

    @JvmField
    var resultPublisher: SolraNorResultPublisher? = null

    @JvmField
    var thankYouPageRouter: ThankYouPageRouter? = null

    @JvmField
    var adIdIntentReader: EditAdIdReader? = null

    /**
     * Cast to ThresholdDialogProviderImpl in onCategoryChosen, so assigning any other
     * implementation makes that cast throw.
     */
    @JvmField
    var thresholdDialogProvider: ThresholdDialogProvider? = null

    /**
     * Cast to VehicleDialogProviderImpl in onCategoryTypesLoaded and shown only when the loaded
     * category types include the auto category id.
     */
    @JvmField
    var paymentDialogProvider: VehicleDialogProvider? = null

    @JvmField
    var categoryIdsProvider: CategoryIdsProvider? = null

    /**
     * Cast to Shop2ShopProviderImpl in isShop2ShopEnabled and queried with the current category id
     * string, which is empty when no category is chosen.
     */
    @JvmField
    var featureFlags: Shop2ShopProvider? = null

    @JvmField
    var resourcesProvider: ResourcesProvider? = null

    @JvmField
    var validationRule: ValidationRule? = null

    @JvmField
    var shippingConfig: ShippingConfig? = null

    @JvmField
    var solraNorConfig: AdInsertConfig? = null

    @JvmField
    var publishGate: PublishGate? = null

    @JvmField
    var categoryTypesLoader: CategoryTypesLoader? = null

    @JvmField
    var solraNorSettings: AdInsertSettings? = null

    /**
     * Cast to ThreadRunnerImpl before use. It runs the category-threshold check and the
     * category-types load off the calling path and reports back through the given callbacks.
     */
    @JvmField
    var asyncRunner: ThreadRunner? = null
    /**
     * Set and cleared by onSupportActionModeStarted and onSupportActionModeFinished, so nextStep
     * can close an open action mode before it changes page.
     */
    private var actionMode: ActionMode? = null
    /**
     * A non-null value is what puts the activity in edit mode (see isEditMode). AdUrns parses it
     * for both the ad id and the category id.
     */
    private var adId: String? = null
    /**
     * Data of the ad being edited. hasEditData tests it, and tracking, town hints and form
     * requests prefer it over typed values when it is present.
     */
    private var editAdData: EditAdData? = null
    private var adForm: AdForm? = null
    private var isFormLoaded: Boolean = false
    /**
     * Counts calls to tryResume; the pager is built on the fifth and on every later call.
     */
    private var initStepCount: Int = 0
    private var stepPagerAdapter: StepPagerAdapter? = null
    /**
     * Together with updatedFieldValue, holds a field change whose form reload is pending. It is
     * saved across recreation and replayed by tryResume once the pager exists, and it is cleared
     * by the companion callbacks once the change has been handled.
     */
    private var updatedFieldName: String? = null
    private var updatedFieldValue: StepFieldValue? = null
    /**
     * Holds the values per step. getOrCreateStepValue and applyFieldValue key them by step index,
     * but setLocation and the launch extras in onSetup append at key size(). For example, on an
     * empty array setLocation stores region at 0, town at 1 and city at 2, so lookups by field
     * name scan every entry rather than trusting the key.
     */
    private val stepValues: SparseArrayCompat<StepFieldValue> = SparseArrayCompat()
    private var shippingOptions: ArrayList<ShippingOption>? = ArrayList()
    private var shippingCarriers: ArrayList<ShippingCarrier>? = ArrayList()
    private var morePhotosPrice: AdInFee.MorePhotos? = null
    /**
     * Running merge of edit data and all step values. Each pushStepValues and tryResume call
     * replaces it with the merged result, so entries from earlier merges carry over.
     */
    private var mergedStepValue: StepFieldValue = StepFieldValue()
    /**
     * Per-step flag read with a default of true. nextStep clears the flag for the step being left
     * and applyFieldValue sets it for the current step, so Next on an unchanged step skips the
     * server verification.
     */
    private var stepChanged: ParcelableSparseBooleanArray? = ParcelableSparseBooleanArray()
    /**
     * Starts at 0 and is overwritten only when the create response carries a numeric ad id; it is
     * reported in the publish events.
     */
    private var createdAdId: Int? = 0
    private var isProUser: Boolean = false
    private val disposables = SubscriptionBag()

    companion object {
        const val FIRST_STEP_INDEX: Int = 0
        // Parsed once when the class is initialised, so a non-numeric known id would throw
        // NumberFormatException at that point. The Int form lets the ids be compared directly with
        // Category.id.
        private val AUTO_CATEGORY_ID: Int = Integer.parseInt(KnownCategory.AUTO.id)
        private val MOTO_CATEGORY_ID: Int = Integer.parseInt(KnownCategory.MOTO.id)
        private val CARAVAN_CATEGORY_ID: Int = Integer.parseInt(KnownCategory.CARAVAN_CAMPER.id)
        private val COMMERCIAL_VEHICLE_CATEGORY_ID: Int =
            Integer.parseInt(KnownCategory.VEICOLI_COMMERCIALI.id)
        // Builds a two-element read-only set: requireNonNull throws on a null id, and require
        // throws IllegalArgumentException if both accessory ids are equal, since the second add
        // would return false.
        private val ACCESSORY_CATEGORY_IDS: Set<String> = HashSet<String>(2).let { set ->
            for (id in arrayOf(KnownCategory.ACCESSORI_AUTO.id, KnownCategory.ACCESSORI_MOTO.id)) {
                Objects.requireNonNull(id)
                require(set.add(id)) { "duplicate element: $id" }
            }
            Collections.unmodifiableSet(set)
        }

        @JvmStatic
        fun setAdForm(activity: SolraNorNg, form: AdForm?) {
            activity.adForm = form
        }

        @JvmStatic
        fun setFormLoaded(activity: SolraNorNg) {
            activity.isFormLoaded = true
        }

        @JvmStatic
        fun setMorePhotosPrice(activity: SolraNorNg, morePhotos: AdInFee.MorePhotos?) {
            activity.morePhotosPrice = morePhotos
        }

        @JvmStatic
        fun clearUpdatedFieldName(activity: SolraNorNg) {
            activity.updatedFieldName = null
        }

        @JvmStatic
        fun clearUpdatedFieldValue(activity: SolraNorNg) {
            activity.updatedFieldValue = null
        }

        @JvmStatic
        fun sendVerifyRequest(activity: SolraNorNg) {
            val message = activity.getString(2132017389)
            val fragment =
                activity.supportFragmentManager.findFragmentByTag("progress_dialog") as DialogFragment?
            if (fragment != null) {
                val dialog = fragment.dialog as ProgressDialog?
                dialog?.setMessage(message)
            }
            val request: AdInsertRequest<SolraNorResponse> = VerifyAdRequest()
            request.setProUser(activity.isProUser)
            val values = activity.stepValues
            val size = values.size()
            for (i in 0 until size) {
                values.valueAt(i).appendTo(request)
            }
            activity.sendRequest(request, activity)
        }

        @JvmStatic
        fun isOnLastStep(activity: SolraNorNg): Boolean {
            return activity.isLastStepIndex(activity.currentStep)
        }

        @JvmStatic
        fun postBottomBarVisibility(activity: SolraNorNg, visibility: Int) {
            // Posting to the pager defers the change to a later pass of the UI thread instead of
            // changing the bars in the middle of the current callback.
            activity.pager!!.post { setBottomBarVisibility(activity, visibility) }
        }

        @JvmStatic
        fun loadForm(activity: SolraNorNg) {
            activity.loadOrVerify()
        }

        @JvmStatic
        fun loadFormFields(activity: SolraNorNg) {
            activity.fetchAdForEdit()
        }

        /**
         * Drops the values that no longer belong to a step's fields once the ad type has changed.
         */
        @JvmStatic
        fun pruneStaleValues(activity: SolraNorNg, keepType: String) {
            val steps = activity.adForm!!.steps
            if (activity.shippingConfig!!.isEnabled(emptyMap()) && steps != null && !activity.hasEditData() && keepType == "type") {
                var stepIndex = 0
                while (stepIndex < steps.size) {
                    val stepValue = activity.stepValues.get(stepIndex)
                    if (stepValue != null) {
                        val fields = steps[stepIndex].fields
                        val fieldNames = ArrayList<String>(fields.size)

                        for (field in fields) {
                            fieldNames.add(field.name)
                        }

                        val fieldNamesSet = fieldNames.toSet()

                        for (key in stepValue.keys as HashSet<String>) {
                            if (!fieldNamesSet.contains(key)) {
                                stepValue.remove(key)
                            }
                        }
                    }
                    ++stepIndex
                }
            }
        }

        @JvmStatic
        fun getMorePhotoItems(activity: SolraNorNg): Array<ItemValue>? {
            return activity.collectStepValues("more_photos")
        }

        @JvmStatic
        fun getAdIdAsInt(activity: SolraNorNg): Int? {
            return activity.parseAdId()
        }

        @JvmStatic
        fun getCategoryIdAsInt(activity: SolraNorNg): Int? {
            return activity.parseCategoryId()
        }

        @JvmStatic
        fun getCategory(activity: SolraNorNg): Category? {
            return activity.category
        }

        @JvmStatic
        fun resolveCategory(activity: SolraNorNg, values: Array<ItemValue>?): Category? {
            return getCategoryFromValues(values)
        }

        // With edit data already present, counts one init step and loads or verifies the form;
        // otherwise it first requests the ad detail, which AdDetailListener handles.
        @JvmStatic
        fun onAdIdFetched(activity: SolraNorNg, adIdValue: Int?) {
            if (activity.hasEditData()) {
                activity.tryResume()
                activity.loadOrVerify()
            } else {
                activity.executeRequest(AdDetailRequest(adIdValue), AdDetailListener(activity))
            }
        }

        @JvmStatic
        fun initPager(activity: SolraNorNg) {
            activity.tryResume()
        }

        // Called from AdCreateDialogFragment.onStart. Every step value goes into the request, and
        // the last step holding an image value supplies the images. Those images are capped at the
        // first form field named image's maxValues when that is positive, for example the first 6
        // of 8. Entries with an empty label are then dropped, and each remaining label is parsed
        // as AdImage JSON and sent again as one JSON list in the images parameter.
        @JvmStatic
        fun sendCreateRequest(activity: SolraNorNg) {
            val createRequest = CreateAdRequest()
            createRequest.putParam(true, "no_billinginfo_recap")
            createRequest.setProUser(activity.isProUser)
            val values = activity.stepValues
            val size = values.size()
            var imageField: AdFormField? = null
            var images: Array<ItemValue?>? = null
            for (i in 0 until size) {
                val value = values.valueAt(i)
                if (value.contains("image")) {
                    images = value.getValues("image")
                }
                value.appendTo(createRequest)
            }
            if (images != null) {
                val steps = activity.adForm!!.steps
                for (step in steps) {
                    imageField = step.findField("image")
                    if (imageField != null) {
                        break
                    }
                }
                if (imageField != null) {
                    val maxImages: Int = imageField.maxValues
                    if (maxImages > 0 && images.size > maxImages) {
                        val limitedImages = arrayOfNulls<ItemValue>(maxImages)
                        System.arraycopy(images, 0, limitedImages, 0, maxImages)
                        images = limitedImages
                    }
                }
                val uploadedImages = ArrayList<ItemValue>()
                for (value in images) {
                    val json = value!!.label
                    if (!json.isNullOrEmpty()) {
                        uploadedImages.add(value)
                    }
                }
                val parsedImages = ArrayList<AdImage>(uploadedImages.size)
                for (value in uploadedImages) {
                    val image: AdImage = JsonProvider.GSON.fromJson(value.label, AdImage::class.java)
                    parsedImages.add(image)
                }
                val imageList = parsedImages.toList()
                createRequest.putParam(JsonProvider.GSON.toJson(imageList), "images")
            }
            activity.sendRequest(createRequest, activity)
        }

        @JvmStatic
        fun propagateFieldValue(activity: SolraNorNg, fieldName: String, changedFieldName: String, value: StepFieldValue?) {
            activity.propagateFieldValue(fieldName, changedFieldName, value)
        }

        @JvmStatic
        fun updateTownHint(activity: SolraNorNg) {
            activity.adForm!!.resetState()
            if (activity.isEditMode) {
                val townField = activity.adForm!!.getField("town")
                if (townField != null) {
                    val cityName: String?
                    if (activity.hasEditData()) {
                        val region = activity.editAdData!!.getString("region")
                        val city = activity.editAdData!!.getString("city")
                        if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(city)) {
                            val locationsDb = LocationsDb(activity, false)
                            cityName = locationsDb.getCityName(region, city)
                            locationsDb.close()
                        } else {
                            cityName = null
                        }
                    } else {
                        cityName = null
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        townField.setHint(activity.getString(2132019381, TextFormatting.capitalizeWords(cityName)))
                    } else {
                        townField.setHint(activity.getString(2132019382))
                    }
                }
            }
        }

        /**
         * Adjusts the mileage and registration fields to the selected vehicle status and category.
         */
        @JvmStatic
        fun updateVehicleFields(activity: SolraNorNg, form: AdForm) {
            val steps = form.steps
            val length = steps.size
            for (i in 0 until length) {
                if (steps[i].findField("vehicle_status") != null) {
                    val stepValue = activity.stepValues.get(i)
                    if (stepValue != null) {
                        val statusValues = stepValue.getValues("vehicle_status")
                        if (statusValues != null) {
                            val category = activity.category ?: return
                            val categoryId: Int = category.id
                            val isAutoOrMoto = categoryId == AUTO_CATEGORY_ID || categoryId == MOTO_CATEGORY_ID
                            val isCommercialVehicle = categoryId == COMMERCIAL_VEHICLE_CATEGORY_ID
                            val isCaravan = categoryId == CARAVAN_CATEGORY_ID
                            val noStatus = statusValues.isEmpty()
                            val statusThree = !noStatus && "3" == statusValues[0].id
                            val statusOne = !noStatus && "1" == statusValues[0].id
                            val registrationRequired = noStatus || statusThree && !isCommercialVehicle
                            val registrationVisible = noStatus || statusThree || isCommercialVehicle || isCaravan
                            val mileageRequired = noStatus || isAutoOrMoto && !statusOne
                            val mileageVisible = noStatus || !isAutoOrMoto || !statusOne
                            activity.applyFieldFlags(steps[i], stepValue, "mileage_scalar", mileageRequired, mileageVisible)
                            activity.applyFieldFlags(steps[i], stepValue, "regmonth", registrationRequired, registrationVisible)
                            activity.applyFieldFlags(steps[i], stepValue, "regdate", registrationRequired, registrationVisible)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateNavigation(activity: SolraNorNg) {
            activity.updateNavigation(activity.currentStep)
        }

        @JvmStatic
        fun getEditAdData(activity: SolraNorNg): EditAdData? {
            return activity.editAdData
        }

        @JvmStatic
        fun getAdForm(activity: SolraNorNg): AdForm? {
            return activity.adForm
        }

        @JvmStatic
        fun getShippingCarriers(activity: SolraNorNg): ArrayList<ShippingCarrier>? {
            return activity.shippingCarriers
        }

        @JvmStatic
        fun getShippingOptions(activity: SolraNorNg): ArrayList<ShippingOption>? {
            return activity.shippingOptions
        }

        @JvmStatic
        fun getStepValues(activity: SolraNorNg): SparseArrayCompat<StepFieldValue> {
            return activity.stepValues
        }

        @JvmStatic
        fun getStepPagerAdapter(activity: SolraNorNg): StepPagerAdapter? {
            return activity.stepPagerAdapter
        }

        @JvmStatic
        fun setEditAdData(activity: SolraNorNg, data: EditAdData?) {
            activity.editAdData = data
        }

        @JvmStatic
        fun setBottomBarVisibility(activity: SolraNorNg, visibility: Int) {
            activity.bottomBar.visibility = visibility
            activity.bottomBarShadow.visibility = visibility
        }

        @JvmStatic
        fun onCategoryTypesError(activity: SolraNorNg) {
            activity.showContent()
            activity.verifyStep()
        }

        @JvmStatic
        fun onFieldUpdated(activity: SolraNorNg, step: AdFormStep?, field: AdFormField?, value: StepFieldValue?) {
            activity.updatedFieldName = null
            activity.updatedFieldValue = null
            activity.showContent()
            activity.applyFieldValue(step, field, value)
        }

        @JvmStatic
        fun onCategoryChosen(activity: SolraNorNg, step: AdFormStep?, field: AdFormField, value: StepFieldValue?, thresholdReached: Boolean) {
            activity.updatedFieldName = null
            activity.updatedFieldValue = null
            activity.showContent()

            if (thresholdReached) {
                val stepFragment = activity.stepPagerAdapter!!.getItem(activity.currentStep)
                val stepIndex = ArrayUtils.indexOf(activity.adForm!!.steps, step)

                if (stepIndex >= 0) {
                    stepFragment.setValues(getOrCreateStepValue(activity.stepValues, stepIndex))
                }

                val id: String = value!!.getValue(field.name).id
                val category: String? = CategoryNormalizer.normalize(CategoryMapper.map(id))

                if (category != null) {
                    activity.commandDispatcher!!.track(CategorySelectedEvent(category, activity.currentStep))
                }

                (activity.thresholdDialogProvider as ThresholdDialogProviderImpl)
                    .show(activity.supportFragmentManager, activity)
            } else {
                activity.applyFieldValue(step, field, value)
                activity.trackPageView(100)
            }
        }

        @JvmStatic
        fun onCategoryThresholdError(activity: SolraNorNg, step: AdFormStep?, field: AdFormField?, value: StepFieldValue?) {
            activity.updatedFieldName = null
            activity.updatedFieldValue = null
            activity.showContent()
            activity.applyFieldValue(step, field, value)
        }

        @JvmStatic
        fun onCategoryTypesLoaded(activity: SolraNorNg, result: CategoryTypesLoader.Result) {
            activity.showContent()
            if (result is CategoryTypesLoader.Result.Loaded && result.categoryIds.contains(KnownCategory.AUTO.id)) {
                (activity.paymentDialogProvider as VehicleDialogProviderImpl)
                    .show(activity.supportFragmentManager, activity)
            } else {
                activity.verifyStep()
            }
        }

        @JvmStatic
        fun onNextClicked(activity: SolraNorNg) {
            if (activity.solraNorSettings!!.isVehicleCheckEnabled() && activity.proUserProvider!!.isProUser() &&
                KnownCategory.AUTO.id == activity.categoryString()
            ) {
                activity.showLoading()
                (activity.asyncRunner as ThreadRunnerImpl).run(
                    LoadCategoryTypesTask(activity, 0),
                    { result: CategoryTypesLoader.Result -> onCategoryTypesLoaded(activity, result) },
                    { onCategoryTypesError(activity) }
                )
            } else {
                activity.verifyStep()
            }
        }

        @JvmStatic
        fun hideLoadingAndVerify(activity: SolraNorNg) {
            activity.showContent()
            activity.verifyStep()
        }

        // Creates and stores an empty value for a step index that has none yet.
        // SparseArrayCompat.append accepts any key and is fastest when the key is larger than all
        // existing ones.
        private fun getOrCreateStepValue(stepValues: SparseArrayCompat<StepFieldValue>, stepIndex: Int): StepFieldValue {
            var stepVal = stepValues.get(stepIndex)
            if (stepVal == null) {
                stepVal = StepFieldValue()
                stepValues.append(stepIndex, stepVal)
            }

            return stepVal
        }

        // Uses only the first value's id, parsed as an Int, which throws NumberFormatException if
        // it is not numeric. It returns null for null or empty input or when the cache has no
        // category tree.
        private fun getCategoryFromValues(values: Array<ItemValue>?): Category? {
            if (values != null && values.size != 0) {
                val result = values[0]
                val categories = SolraNorCache.getInstance().categoryTree ?: return null
                return categories.findCategory(Integer.parseInt(result.id))
            }
            return null
        }
    }

    /**
     * Marking the step as unchanged lets a later Next on it skip server verification.
     * pushStepValues runs after setCurrentItem, so it targets whichever item the pager reports as
     * current by then.
     */
    private fun nextStep() {
        if (this.actionMode != null) {
            this.actionMode!!.finish()
        }
        this.stepChanged!!.put(this.currentStep, false)
        this.pager!!.setCurrentItem(currentStep + 1, true)
        pushStepValues()
    }

    /**
     * The fragment's values are saved before validating, so invalid input is still kept. An
     * invalid step only tracks errors, and on the last step nothing happens. A changed step shows
     * the verify dialog, whose onStart sends the request, but only while the activity is started
     * and not finishing. The next button is disabled meanwhile, and pending transactions run at
     * once so the dialog exists before this returns.
     */
    private fun verifyStep() {
        val step = this.currentStep
        (this.stepPagerAdapter!!
            .getItem(step)).saveValues(getOrCreateStepValue(this.stepValues, step))

        if (!(this.stepPagerAdapter!!.getItem(this.currentStep)).validate()) {
            dispatchStepCommands(Collections.emptyMap())
        } else if (!this.isLastStepIndex(this.currentStep)) {
            if (this.stepChanged!!.get(this.currentStep, true)) {
                if (!this.isFinishing
                    && !this.isChangingConfigurations
                    && this.lifecycle
                        .currentState
                        .isAtLeast(Lifecycle.State.STARTED)
                ) {
                    this.nextButton!!.isEnabled = false
                    AdVerifyDialogFragment()
                        .show(this.supportFragmentManager, "progress_dialog")
                    this.supportFragmentManager.executePendingTransactions()
                }
            } else {
                nextStep()
            }
        }
    }

    /**
     * New ads are tracked with category id 0 and the values typed so far. Edited ads use the id
     * parsed from adId and the edit data. In edit mode without loaded edit data nothing is
     * tracked.
     */
    private fun trackPageView(step: Int) {
        if (!this.isEditMode) {
            commandDispatcher!!.track(
                AdInsertEvents.step(
                    0,
                    step,
                    category, firstItemValue("type"), firstItemValue("town"),
                    firstItemValue("city"), firstItemValue("region"), firstItemValue("price"),
                    firstItemValue("subject"),
                    this.isProUser, null,
                    computePhotoCount()
                )
            )
        } else if (this.hasEditData()) {
            commandDispatcher!!.track(
                AdInsertEvents.step(
                    this.parseCategoryId(), step,
                    getCategoryFromValues(this.editAdData!!.getValues("category")),
                    this.editAdData!!.getValue("type"),
                    this.editAdData!!.getValue("town"),
                    this.editAdData!!.getValue("city"),
                    this.editAdData!!.getValue("region"),
                    this.editAdData!!.getValue("price"),
                    this.editAdData!!.getValue("subject"),
                    this.isProUser, this.adId,
                    computePhotoCount()
                )
            )
        }
    }

    /**
     * Refreshes the account, clears the form cache and reloads the form; both the success and
     * failure handlers for LoadFormRequest clear the cache again. New ads also get a purchase
     * event with a zero amount and the two publish events flagged true, edited ads only the
     * publish events flagged false. The activity then finishes.
     */
    private fun completeSolraNor() {
        val accountRequest = AccountRequest()
        this.sendRequest(accountRequest, this)
        SolraNorCache.getInstance().clear()
        this.sendRequest(LoadFormRequest(false), this)

        if (!this.isEditMode) {
            val category = this.category
            val type: ItemValue? = this.firstItemValue("type")
            val town: ItemValue? = this.firstItemValue("town")
            val city: ItemValue? = this.firstItemValue("city")
            val region: ItemValue? = this.firstItemValue("region")
            val price: ItemValue? = this.firstItemValue("price")
            val subject: ItemValue? = this.firstItemValue("subject")
            val isCompany: ItemValue? = this.firstItemValue("company_ad")
            commandDispatcher!!.track(
                AdInsertPurchaseEvents.create(
                    category,
                    region,
                    city,
                    town,
                    isCompany,
                    price,
                    BigDecimal.ZERO
                )
            )
            commandDispatcher!!.track(
                AdInsertEvents.published(
                    this.createdAdId,
                    category,
                    type,
                    town,
                    city,
                    region,
                    price,
                    subject,
                    this.isProUser,
                    this.adId,
                    true
                )
            )
            commandDispatcher!!.track(
                AdInsertEvents.publishedConversion(
                    this.createdAdId,
                    category,
                    type,
                    town,
                    city,
                    region,
                    price,
                    subject,
                    this.isProUser,
                    this.adId,
                    true
                )
            )
        } else if (this.hasEditData()) {
            val category = getCategoryFromValues(this.editAdData!!.getValues("category"))
            val type: ItemValue? = this.editAdData!!.getValue("type")
            val town: ItemValue? = this.editAdData!!.getValue("town")
            val city: ItemValue? = this.editAdData!!.getValue("city")
            val region: ItemValue? = this.editAdData!!.getValue("region")
            val price: ItemValue? = this.editAdData!!.getValue("price")
            val subject: ItemValue? = this.editAdData!!.getValue("subject")
            commandDispatcher!!.track(
                AdInsertEvents.published(
                    this.parseCategoryId(), category, type, town, city,
                    region, price, subject, this.isProUser, this.adId, false
                )
            )
            commandDispatcher!!.track(
                AdInsertEvents.publishedConversion(
                    this.parseCategoryId(), category, type, town, city,
                    region, price, subject, this.isProUser, this.adId, false
                )
            )
        }

        this.finish()
    }

    /**
     * Changes the named field on the form, then reapplies the whole step value so dependent fields
     * react and form-reloading fields trigger a reload.
     */
    private fun applyFieldFlags(step: AdFormStep, value: StepFieldValue, name: String, requiredFlag: Boolean, visibleFlag: Boolean) {
        val field = this.adForm!!.getField(name)
        if (field != null) {
            field.setRequired(requiredFlag)
            field.setVisible(visibleFlag)
        }
        this.applyFieldValue(step, field, value)
    }

    /**
     * Notifies every field that depends on [fieldName], following the dependency chain.
     */
    private fun propagateFieldValue(fieldName: String, changedFieldName: String, value: StepFieldValue?) {
        val steps = this.adForm!!.steps
        var stepIndex = 0

        while (stepIndex < steps.size) {
            val fields = steps[stepIndex].fields
            for (field in fields) {
                if (field.dependsOn(fieldName)) {
                    this.stepPagerAdapter!!.getItem(stepIndex).onDependencyChanged(field, changedFieldName, value)
                    this.propagateFieldValue(field.name, changedFieldName, value)
                }
            }
            ++stepIndex
        }
    }

    /**
     * Tracks one event per command that AdInsertEvents.errors returns, using typed values for new
     * ads and edit data for edited ones; extras carry the server's field errors, or nothing for a
     * local validation failure.
     */
    private fun dispatchStepCommands(additionalExtras: Map<String, String>) {
        if (!this.isEditMode) {
            val category = this.category
            val type = this.firstItemValue("type")
            val town = this.firstItemValue("town")
            val city = this.firstItemValue("city")
            val region = this.firstItemValue("region")
            val price = this.firstItemValue("price")
            val subject = this.firstItemValue("subject")

            for (command in AdInsertEvents.errors(
                0, this.currentStep, category, type, town, city, region, price,
                subject, this.isProUser, this.adId, additionalExtras
            )) {
                this.commandDispatcher!!.track(command)
            }
        } else if (this.hasEditData()) {
            val category = getCategoryFromValues(
                this.editAdData!!.getValues("category")
            )
            val type = this.editAdData!!.getValue("type")
            val town = this.editAdData!!.getValue("town")
            val city = this.editAdData!!.getValue("city")
            val region = this.editAdData!!.getValue("region")
            val price = this.editAdData!!.getValue("price")
            val subject = this.editAdData!!.getValue("subject")

            for (command in AdInsertEvents.errors(
                this.parseCategoryId(), this.currentStep,
                category, type, town, city, region, price, subject, this.isProUser, this.adId, additionalExtras
            )) {
                this.commandDispatcher!!.track(command)
            }
        }
    }

    /**
     * Builds the pager once every initialization step has called this method.
     */
    private fun tryResume() {
        // Traced for a fresh new-ad launch whose form is already cached: onSetup calls this twice
        // and then a third time, loadOrVerify adds a fourth and fetchAdForEdit a fifth, which
        // builds the pager. The initial values merge the edit data, then its extra value, then
        // every stored step value. A pending field change is replayed last.
        if (++this.initStepCount >= 5) {
            this.nextButton!!.setOnClickListener { onNextClicked(this) }
            this.prevButton!!.setOnClickListener { onBackPressed() }
            this.stepPagerAdapter = StepPagerAdapter(this.supportFragmentManager, this)
            this.stepPagerAdapter!!.setSteps(adForm!!.steps)

            if (this.hasEditData()) {
                this.mergedStepValue = this.editAdData!!.stepValue
                val overriddenValue: StepFieldValue? = this.editAdData!!.extraStepValue

                if (overriddenValue != null) {
                    this.mergedStepValue = this.mergedStepValue.merge(overriddenValue)
                }
            }

            val stepValueNumber = stepValues.size()

            for (i in 0 until stepValueNumber) {
                this.mergedStepValue = this.mergedStepValue.merge(stepValues.valueAt(i))
            }

            this.stepPagerAdapter!!.setInitialValues(this.mergedStepValue)
            this.pager!!.addOnPageChangeListener(this)
            this.pager!!.setAdapter(this.stepPagerAdapter)
            this.progressBar!!.max = adForm!!.steps.size
            this.onPageSelected(this.currentStep)
            this.showContent()
            val fieldName = updatedFieldName
            if (fieldName != null) {
                editFieldValue(updatedFieldValue, fieldName)
            }
        }
    }

    private fun updateNavigation(step: Int) {
        // The bottom bar is hidden (8, View.GONE) on the last step and shown (0, View.VISIBLE)
        // elsewhere. Previous is hidden on the first page, and Next is relabelled when the
        // following step is the last, with a different label in edit mode.
        if (this.isLastStepIndex(step)) {
            this.pager!!.post { setBottomBarVisibility(this, 8) }
        } else {
            this.pager!!.post { setBottomBarVisibility(this, 0) }
        }

        if (step == 0) {
            prevButton!!.visibility = View.GONE
        } else {
            prevButton!!.visibility = View.VISIBLE
        }

        if (this.isLastStepIndex(step + 1)) {
            if (this.isEditMode) {
                nextButton!!.setText(2132017388)
            } else {
                nextButton!!.setText(2132017396)
            }
        } else {
            nextButton!!.setText(2132017395)
        }

        nextButton!!.isEnabled = true
    }

    /**
     * Reloads the form fields after a field that changes the form structure has been edited.
     */
    private fun editFieldValue(value: StepFieldValue?, fieldName: String) {
        showLoading()
        val request = FormFieldsRequest()
        request.setProUser(isProUser)
        if (hasEditData()) {
            request.addField("edit", "action")
        }
        val changedField = adForm!!.getField(fieldName)
        val steps = adForm!!.steps
        val length = steps.size
        for (i in 0 until length) {
            val stepValue = stepValues.get(i)
            if (stepValue != null) {
                for (field in steps[i].fields) {
                    val name = field.name
                    if (field.isResetBy(fieldName)) {
                        stepValue.remove(name)
                    } else if (fieldName == name && changedField.reloadsForm() || field.isAlwaysSent) {
                        stepValue.appendFieldTo(name, request)
                    }
                }
            }
        }
        this.updatedFieldName = fieldName
        this.updatedFieldValue = value
        executeRequest(request, FieldReloadListener(this, request, fieldName, value))
    }

    /**
     * Marks the current step as changed and replaces, key by key, the stored values of the step
     * the field belongs to; an unknown step stores nothing. Before a form reload the current
     * fragment's values are saved so they are part of the request.
     */
    private fun applyFieldValue(step: AdFormStep?, field: AdFormField?, value: StepFieldValue?) {
        stepChanged!!.append(currentStep, true)
        val stepIndex = ArrayUtils.indexOf(adForm!!.steps, step)

        if (stepIndex >= 0) {
            val currentValue = getOrCreateStepValue(stepValues, stepIndex)

            for (key in value!!.keys as HashSet<String>) {
                currentValue.remove(key)
                currentValue.put(key,
                    value.getValues(key))
            }
        }

        val fieldName = field!!.name
        if (field.reloadsForm()) {
            val currentStep = this.currentStep
            stepPagerAdapter!!.getItem(currentStep)
                .saveValues(getOrCreateStepValue(stepValues,
                    currentStep))
            editFieldValue(value, fieldName)
        } else {
            propagateFieldValue(fieldName, fieldName, value)
        }
    }

    /**
     * With a form already loaded and cached, it counts an init step and moves on; otherwise it
     * requests the form, adding the category id parsed from adId in edit mode, which must then be
     * parseable.
     */
    private fun loadOrVerify() {
        if (this.isFormLoaded && SolraNorCache.getInstance().loadedForm != null) {
            this.tryResume()
            this.fetchAdForEdit()
        } else {
            val formRequest = LoadFormRequest(true)
            if (this.isEditMode) {
                formRequest.putInt(this.parseCategoryId()!!, "id")
            }
            formRequest.setProUser(this.isProUser)
            this.executeRequest(formRequest, LoadFormListener(this, formRequest))
        }
    }

    /**
     * With a form present, it resets the form's state and counts an init step. Otherwise it
     * requests the form fields, seeding them from the edit data's category, type, company_ad,
     * item_shippable and more_photos where those are not empty, plus the edit action.
     */
    private fun fetchAdForEdit() {
        val adForm = this.adForm
        if (adForm != null) {
            adForm.resetState()
            tryResume()
        } else {
            val submitRequest = FormFieldsRequest()
            submitRequest.setProUser(this.isProUser)
            if (this.hasEditData()) {
                val categoryId = this.editAdData!!.getString("category")
                if (!TextUtils.isEmpty(categoryId)) {
                    submitRequest.addField(categoryId, "category")
                }
                val itemType = this.editAdData!!.getString("type")
                if (!TextUtils.isEmpty(itemType)) {
                    submitRequest.addField(itemType, "type")
                }
                val company = this.editAdData!!.getString("company_ad")
                if (!TextUtils.isEmpty(company)) {
                    submitRequest.addField(company, "company_ad")
                }
                val itemShippable = this.editAdData!!.getString("item_shippable")
                if (!TextUtils.isEmpty(itemShippable)) {
                    submitRequest.addField(itemShippable, "item_shippable")
                }
                val morePhotos = this.editAdData!!.getString("more_photos")
                if (!TextUtils.isEmpty(morePhotos)) {
                    submitRequest.addField(morePhotos, "more_photos")
                }
                submitRequest.addField("edit", "action")
            }
            this.executeRequest(submitRequest, FormFieldsListener(this, submitRequest))
        }
    }

    /**
     * Sends the merged values of all steps, not only the current step's, to the current fragment.
     */
    private fun pushStepValues() {
        val stepFragment = this.stepPagerAdapter!!.getItem(this.currentStep)
        for (i in 0 until this.stepValues.size()) {
            mergedStepValue = mergedStepValue.merge(this.stepValues.valueAt(i))
        }
        stepFragment.setValues(mergedStepValue)
    }

    /**
     * Scans entries in key order and returns the first non-empty value array for the field, or
     * null when no step has one.
     */
    private fun collectStepValues(fieldId: String): Array<ItemValue>? {
        var i = 0
        while (i < this.stepValues.size()) {
            val values = this.stepValues.valueAt(i).getValues(fieldId)
            if (values != null && values.size > 0) {
                return values
            }

            ++i
        }

        return null
    }

    /**
     * Traced: 8 stored photos and an image field allowing 6 give 6; no photos give 0.
     */
    private fun computePhotoCount(): Int {
        val photos = this.collectStepValues("image")
        val max: Int? = adForm!!.getField("image").maxValues
        return if (photos != null && max != null) Math.min(
            photos.size,
            max
        ) else 0
    }

    /**
     * Read straight from the pager, so it is only valid once the pager exists.
     */
    private val currentStep: Int
        get() {
            return this.pager!!.currentItem
        }

    /**
     * Both catches turn a failed extraction into null, whether the extracted id is not numeric or
     * missing.
     */
    private fun parseAdId(): Int? {
        if (this.adId == null) {
            return null
        } else {
            val adId = AdUrns.extractAdId(this.adId)

            return try {
                adId.toInt()
            } catch (ex: NumberFormatException) {
                Logger.error(ex)
                null
            } catch (ex: NullPointerException) {
                Logger.error(ex)
                null
            }
        }
    }

    private fun parseCategoryId(): Int? {
        if (this.adId == null) {
            return null
        } else {
            val categoryId = AdUrns.extractCategoryId(this.adId)

            return try {
                categoryId.toInt()
            } catch (ex: NumberFormatException) {
                Logger.error(ex)
                null
            } catch (ex: NullPointerException) {
                Logger.error(ex)
                null
            }
        }
    }

    private fun firstItemValue(fieldName: String): ItemValue? {
        val values = collectStepValues(fieldName)
        return if (values != null && values.size > 0) {
            values[0]
        } else null
    }

    /**
     * Derived on every read from the first stored category value and the cached category tree.
     */
    private val category: Category?
        get() = getCategoryFromValues(this.collectStepValues("category"))

    /**
     * On the last step, a new ad whose type has a fee other than "0" asks before leaving;
     * otherwise the flow ends as no payment. On step 0, or from the toolbar's up arrow, the leave
     * dialog is shown. Otherwise the system back key goes back one page.
     */
    private fun handleBack(isUserRequest: Boolean) {
        if (this.isLastStepIndex(this.currentStep)) {
            val category = this.category
            val type = this.firstItemValue("type")
            val typeId: String? = type?.id
            if (category != null && typeId != null && "0" != category.getFeeForType(typeId) && !this.isEditMode) {
                LeaveSolraNorDialog.show(this, this, this.resourcesProvider, this.isEditMode, LastStepDialogCallback(this, 0))
            } else {
                onNoPayment()
            }
        } else if (this.currentStep == 0 || isUserRequest) {
            LeaveSolraNorDialog.show(this, this, this.resourcesProvider, this.isEditMode, LeaveDialogCallback(this, 0))
        } else {
            this.pager!!.setCurrentItem(this.currentStep - 1, true)
        }
    }

    /**
     * Closes the progress dialog and posts an error notification: codes 1, 2 and 3 each have their
     * own message, and any other code gets a generic one.
     */
    private fun showError2(error: Int) {
        dismissProgress()
        if (error == 1) {
            BaseActivity.dispatchNotification(BusEvent(BusEvent.EventLevel.ERROR, getString(2132018297)))
        } else if (error == 2) {
            BaseActivity.dispatchNotification(BusEvent(BusEvent.EventLevel.ERROR, getString(2132018296)))
        } else if (error == 3) {
            BaseActivity.dispatchNotification(BusEvent(BusEvent.EventLevel.ERROR, getString(2132018298)))
        } else {
            BaseActivity.dispatchNotification(BusEvent(BusEvent.EventLevel.ERROR, getString(2132017397)))
        }
    }

    /**
     * Returns false until a form is loaded, so nothing counts as the last step before then.
     */
    private fun isLastStepIndex(step: Int): Boolean {
        val adForm = this.adForm ?: return false
        return step == adForm.steps.size - 1
    }

    /**
     * Re-enables Next. dismissAllowingStateLoss does not throw if the state was already saved.
     */
    private fun dismissProgress() {
        this.nextButton!!.isEnabled = true
        val fragment = this.supportFragmentManager.findFragmentByTag("progress_dialog") as DialogFragment?
        fragment?.dismissAllowingStateLoss()
    }

    /**
     * False when no category is chosen; otherwise true unless the category id equals the
     * job-offers known category.
     */
    val isNotOffer: Boolean
        get() {
            val category = this.category
            return category != null && category.id.toString() != KnownCategory.OFFERTE_LAVORO.id
        }

    /**
     * Removes the accessory ids from the provider's own set in place and returns that same set.
     */
    fun getCategoryIdsWithoutAccessories(): Set<String> {
        val categoryIds = this.categoryIdsProvider!!.categoryIds as MutableSet<String>
        categoryIds.removeAll(ACCESSORY_CATEGORY_IDS)
        return categoryIds
    }

    /**
     * A category change is first checked against a threshold off the calling path, with the
     * pending change recorded and loading shown. Every other field is applied directly.
     */
    fun onFieldValueChanged(step: AdFormStep?, field: AdFormField, value: StepFieldValue?) {
        if ("category" == field.name) {
            this.updatedFieldName = field.name
            this.updatedFieldValue = value
            showLoading()
            (this.asyncRunner as ThreadRunnerImpl).run(
                CheckCategoryThresholdTask(this, value, field),
                CategoryThresholdResultCallback(this, step, field, value),
                CategoryThresholdErrorCallback(this, step, field, value)
            )
        } else {
            applyFieldValue(step, field, value)
        }
    }

    /**
     * Appends three single-field values at key size() each, so they are stored after existing
     * entries rather than under a step index.
     */
    fun setLocation(region: ItemValue?, city: ItemValue?, town: ItemValue?) {
        val regionValue = StepFieldValue.of("region", region)
        val townValue = StepFieldValue.of("town", town)
        val cityValue = StepFieldValue.of("city", city)
        val values = this.stepValues
        values.put(values.size(), regionValue)
        values.put(values.size(), townValue)
        values.put(values.size(), cityValue)
    }

    /**
     * Checks in order: the first typed item_shippable label equal to "No"; then an edit parameter
     * that is null, "0" or empty; then a form default other than "1". It is true when none of
     * these sources exist.
     */
    fun isNotShippable(): Boolean {
        val values = this.collectStepValues("item_shippable")
        if (values != null) {
            return values[0].label == "No"
        }
        if (this.hasEditData() && this.editAdData!!.params.containsKey("item_shippable")) {
            val param = this.editAdData!!.params["item_shippable"]
            if (param != null) {
                val shippable = param.toString()
                return shippable == "0" || shippable.isEmpty()
            }
            return true
        }
        val adForm = this.adForm
        if (adForm != null) {
            return adForm.getField("item_shippable").defaultValue != "1"
        }
        return true
    }

    fun sendCategoryRequest(value: String?) {
        this.commandDispatcher!!.track(AdInsertEvents.category(value))
    }

    override fun onViewsReady() {
    }

    /**
     * Tracks info with the parsed ad id and the category used for publishing.
     */
    fun sendInfoRequest() {
        this.commandDispatcher!!.track(AdInsertEvents.info(this.parseAdId(), this.publishCategory))
    }

    /**
     * Category id 0 is used when none is chosen. The thank-you page is started before
     * completeSolraNor finishes this activity.
     */
    override fun onPaymentSuccess() {
        val source = if (this.isEditMode) ThankYouPageSource.EDIT else ThankYouPageSource.AD_IN
        val categoryId: Int = if (this.category == null) 0 else this.category!!.id
        this.startActivity(
            (this.thankYouPageRouter as TelveLixPageRouterImpl).createIntent(
                source,
                ThankYouPageType.PAYMENT_SUCCESS,
                categoryId
            )
        )
        this.completeSolraNor()
    }

    fun sendFeeRequest(value: Boolean) {
        this.commandDispatcher!!.track(AdInsertEvents.fee(this.parseAdId(), this.publishCategory, value))
    }

    fun sendPaymentInfo() {
        val cat = this.category
        if (cat != null) {
            this.commandDispatcher!!.track(AdInsertEvents.payment(cat.id.toString()))
        }
    }

    override fun onPaymentError() {
        val source = if (this.isEditMode) ThankYouPageSource.EDIT else ThankYouPageSource.AD_IN
        val categoryId: Int = if (this.category == null) 0 else this.category!!.id
        this.startActivity(
            (this.thankYouPageRouter as TelveLixPageRouterImpl).createIntent(
                source,
                ThankYouPageType.PAYMENT_ERROR,
                categoryId
            )
        )
        this.completeSolraNor()
    }

    fun sendUpdateRequest() {
        this.commandDispatcher!!.track(AdInsertEvents.update(this.parseAdId(), this.publishCategory))
    }

    /**
     * For a new ad with a loaded form, it notifies the user, moves to the first step having an
     * image field and forwards the event to that fragment. In edit mode or without a form the
     * activity finishes.
     */
    override fun handleEvent(event: UploadEvent) {
        if (this.adForm != null && !this.hasEditData()) {
            BaseActivity.dispatchNotification(
                BusEvent(
                    BusEvent.EventLevel.INFO,
                    this.getString(2132018967)
                )
            )
            val steps = this.adForm!!.steps

            for (i in steps.indices) {
                if (steps[i].hasField("image")) {
                    this.pager!!.setCurrentItem(i, true)
                    this.stepPagerAdapter!!.getItem(i).onImageEvent(event)
                    return
                }
            }
            return
        }
        this.finish()
    }

    /**
     * In edit mode the category comes from the edit data; otherwise it comes from typed values.
     */
    val publishCategory: Category?
        get() = if (this.isEditMode) getCategoryFromValues(this.editAdData!!.getValues("category")) else this.category

    /**
     * On restore, step values come back from parallel key and value arrays, and the other fields
     * from the saved state and the bundle. On a fresh start the cache is cleared and the ad id is
     * read from the intent; a new ad needs both category extras, which become a pending category
     * change with an optional subject. Without them an error is reported and finish is called, but
     * setup still continues.
     */
    override fun onSetup(bundle: Bundle?) {
        super.onSetup(bundle)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val keyboardListener = KeyboardListener(this)
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        val childAt = content.getChildAt(0)
        if (childAt != null) {
            childAt.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(childAt, keyboardListener))
        }
        val values = this.stepValues
        if (bundle != null) {
            val keys = bundle.getIntArray("value_keys")
            val parcels = bundle.getParcelableArray("value_values")
            if (keys != null && parcels != null) {
                for (i in keys.indices) {
                    values.put(keys[i], parcels[i] as StepFieldValue)
                }
            }
            val state = StateSaver.restore(bundle) as SolraNorState
            this.adForm = state.form
            this.adId = state.adId
            this.editAdData = state.editData
            this.isFormLoaded = state.isFormLoaded
            this.isProUser = bundle.getBoolean("is_pro_user")
            this.stepChanged = bundle.getParcelable("value_step_changed")
            this.shippingOptions = bundle.getParcelableArrayList("shipping_options_key")
            this.shippingCarriers = bundle.getParcelableArrayList("shipping_carriers_key")
            this.updatedFieldName = bundle.getString("update_qs")
            this.updatedFieldValue = bundle.getParcelable("update_values")
            this.morePhotosPrice = bundle.getParcelable("more_photos_price_key")
        } else {
            SolraNorCache.getInstance().clear()
            this.adId = this.adIdIntentReader!!.read(getIntent())
            val launchIntent = getIntent()
            val editMode: Boolean = this.isEditMode
            // Category type extras are used only for new ads and only when id, label and field
            // name are all present.
            val hasCategory = launchIntent.hasExtra("category_id") && launchIntent.hasExtra("category_name")
            val hasTitle = launchIntent.hasExtra("ad_title")
            if (!editMode && hasCategory) {
                val categoryId = launchIntent.getStringExtra("category_id")
                val categoryName = launchIntent.getStringExtra("category_name")
                val value = StepFieldValue.of("category", ItemValue(categoryId, categoryName))
                values.put(values.size(), value)
                this.updatedFieldName = "category"
                this.updatedFieldValue = value
                if (hasTitle) {
                    val title = launchIntent.getStringExtra("ad_title")
                    val titleValue = StepFieldValue.of("subject", ItemValue(title, ""))
                    values.put(values.size(), titleValue)
                }
            } else if (!editMode) {
                val error = IllegalStateException("ADIN - Missing category, edit mode: false")
                Logger.report(error)
                finish()
            }
            val typeIntent = getIntent()
            val editModeForType: Boolean = this.isEditMode
            if (typeIntent != null) {
                val typeId = typeIntent.getStringExtra("category_type_id")
                val typeLabel = typeIntent.getStringExtra("category_type_label")
                val typeFieldName = typeIntent.getStringExtra("category_type_field_name")
                val hasType = typeId != null && typeLabel != null && typeFieldName != null
                if (!editModeForType && hasType) {
                    val value = StepFieldValue.of(typeFieldName, ItemValue(typeId, typeLabel))
                    values.put(values.size(), value)
                }
            }
            showLoading()
        }
        if (this.isEditMode) {
            setTitle(getString(2132017262))
        } else {
            setTitle(getString(2132017263))
        }
        // These tryResume calls count as init steps, together with the ones made later by
        // loadOrVerify, fetchAdForEdit or the listeners, toward the five that build the pager.
        tryResume()
        this.isProUser = this.proUserProvider!!.isProUser()
        tryResume()
        // In edit mode without ad data, the account is requested first and AccountListener
        // continues initialisation; otherwise initialisation continues here.
        if (this.isEditMode && !this.hasEditData()) {
            executeRequest(AccountRequest(), AccountListener(this))
        } else {
            tryResume()
            loadOrVerify()
        }
    }

    /**
     * In edit mode this is reported as unexpected. The thank-you page uses the new-ad source in
     * every case.
     */
    override fun onPublicationFeeError() {
        if (this.isEditMode) {
            val ex = IllegalStateException("publication fee error in edit-ad")
            Logger.report(ex)
        }
        val fallbackCategory: Int =
            if (this.category == null) 0 else this.category!!.id
        this.startActivity(
            (this.thankYouPageRouter as TelveLixPageRouterImpl).createIntent(
                ThankYouPageSource.AD_IN,
                ThankYouPageType.MISSING_PUBLICATION_FEE_PAYMENT,
                fallbackCategory
            )
        )
        this.completeSolraNor()
    }

    /**
     * Returns an empty string when no category is chosen.
     */
    fun categoryString(): String {
        val category = this.category ?: return ""
        val categoryId = category.id ?: return ""
        return categoryId.toString()
    }

    fun getMorePhotosFee(): AdInFee.MorePhotos? {
        return this.morePhotosPrice
    }

    override fun onNoPayment() {
        val source = if (this.isEditMode) ThankYouPageSource.EDIT else ThankYouPageSource.AD_IN
        val categoryId: Int = if (this.category == null) 0 else this.category!!.id
        this.startActivity(
            (this.thankYouPageRouter as TelveLixPageRouterImpl).createIntent(
                source,
                ThankYouPageType.NO_PAYMENT,
                categoryId
            )
        )
        this.completeSolraNor()
    }

    /**
     * Carriers are returned as they are only for categories in the shipping list. Otherwise each
     * carrier is copied with its eighth constructor argument set to false and the rest unchanged.
     */
    fun getAvailableShippingCarriers(): ArrayList<ShippingCarrier>? {
        if (this.solraNorConfig!!.shippingCategoryIds.contains(categoryString())) {
            return this.shippingCarriers
        }
        val carriers = ArrayList<ShippingCarrier>()
        for (carrier in this.shippingCarriers!!) {
            carriers.add(
                ShippingCarrier(
                    carrier.id,
                    carrier.name,
                    carrier.shortName,
                    carrier.logoUrl,
                    carrier.description,
                    carrier.isPreselected,
                    carrier.isPromoted,
                    false,
                    carrier.availableOptionIds
                )
            )
        }
        return carriers
    }

    fun getAvailableShippingOptions(): ArrayList<ShippingOption>? {
        return this.shippingOptions
    }

    /**
     * super is not called, so back never closes the activity directly; handleBack's dialogs and
     * callbacks decide that.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        this.handleBack(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.supportActionBar != null) {
            this.supportActionBar!!.setHomeAsUpIndicator(2131231731)
        }
    }

    /**
     * Resets the shared fragment state and disposes subscriptions before the base class is
     * destroyed.
     */
    override fun onDestroy() {
        SolraNorFragmentState.reset()
        this.disposables.dispose()
        super.onDestroy()
    }

    /**
     * Shows the error for the code and logs the request name, category and step.
     */
    @BubbleFragment.OnFailure
    fun onFailure(request: VerifyAdRequest, errorCode: Int) {
        showError2(errorCode)
        val message = "AdIn Verify Request Failed: " + request.name +
                "\non category:" + categoryString() + "\non step:" + currentStep
        Logger.info(message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.handleBack(true)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The progress bar counts from one, so page 0 shows progress 1 out of the number of steps.
     */
    override fun onPageSelected(position: Int) {
        this.updateNavigation(position)
        this.progressBar!!.progress = position + 1
        this.trackPageView(position)
    }

    /**
     * Saves the visible fragment's values before pausing, so they are kept in stepValues and in
     * the saved state.
     */
    override fun onPause() {
        if (this.stepPagerAdapter != null) {
            val step = this.currentStep
            this.stepPagerAdapter!!.getItem(step).saveValues(getOrCreateStepValue(this.stepValues, step))
        }
        super.onPause()
    }

    /**
     * Reapplies the merged values after a resume once the form and pager exist.
     */
    override fun onResume() {
        super.onResume()

        if (this.adForm != null && this.stepPagerAdapter != null) {
            this.pushStepValues()
        }
    }

    /**
     * Step values are written as parallel key and value arrays because a sparse array cannot be
     * put in a Bundle directly; onSetup reads them back by index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val state = SolraNorState()
        state.form = adForm
        state.adId = adId
        state.editData = editAdData
        state.isFormLoaded = isFormLoaded
        StateSaver.save(state, outState)
        outState.putBoolean("is_pro_user", isProUser)

        val count = stepValues.size()
        val keys = IntArray(count)
        @Suppress("UNCHECKED_CAST")
        val values = arrayOfNulls<StepFieldValue>(count) as Array<Parcelable?>
        for (i in 0 until count) {
            keys[i] = stepValues.keyAt(i)
            values[i] = stepValues.valueAt(i)
        }

        outState.putIntArray("value_keys", keys)
        outState.putParcelableArray("value_values", values)
        outState.putParcelable("value_step_changed", stepChanged)
        outState.putString("update_qs", updatedFieldName)
        outState.putParcelable("update_values", updatedFieldValue)
        outState.putParcelableArrayList("shipping_options_key", shippingOptions)
        outState.putParcelableArrayList("shipping_carriers_key", shippingCarriers)
        outState.putParcelable("more_photos_price_key", morePhotosPrice)
        super.onSaveInstanceState(outState)
    }

    @BubbleFragment.OnSuccess
    fun onSuccess(request: VerifyAdRequest, previousResponse: SolraNorResponse) {
        if (previousResponse.isAborted) {
            this.dismissProgress()
            return
        }

        this.dismissProgress()
        val actualStep = this.adForm!!.steps[this.currentStep]
        val fieldsWithErrorMap = previousResponse.errors
        var currentStepHasError = false
        val keys = fieldsWithErrorMap.keys

        for (field in keys) {
            if (actualStep.hasField(field)) {
                currentStepHasError = true
                break
            }
        }

        if (previousResponse.isRejected && fieldsWithErrorMap.containsKey("pro-threshold")) {
            val resourcesProvider = this.resourcesProvider!!
            val onPositiveCallback = LeaveDialogCallback(this, 1)

            val dialog = VerticalCactusDialogFragment.newInstance(
                resourcesProvider.getString(2132017352),
                resourcesProvider.getString(2132017349),
                DialogButton(
                    resourcesProvider.getString(2132017351),
                    DialogButton.Style.SOLID
                )
            )

            dialog.show(this.supportFragmentManager, "pro_threshold_reached_dialog_tag")
            this.supportFragmentManager.setFragmentResultListener(
                "positive_button_request",
                this,
                PositiveButtonResultListener(onPositiveCallback, this)
            )
        } else if (!previousResponse.isSuccess && currentStepHasError) {
            val flatFields = previousResponse.errors
            this.dispatchStepCommands(flatFields)
            this.stepPagerAdapter!!.getItem(this.currentStep).showErrors(flatFields)
        } else if (this.isLastStepIndex(this.currentStep + 1)) {
            this.nextButton!!.isEnabled = false
            AdCreateDialogFragment().show(this.supportFragmentManager, "progress_dialog")
            this.supportFragmentManager.executePendingTransactions()
        } else {
            nextStep()
        }
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        this.actionMode = null
        super.onSupportActionModeFinished(mode)
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        this.actionMode = mode
        super.onSupportActionModeStarted(mode)
    }

    val isEditMode: Boolean
        get() = this.adId != null

    fun hasEditData(): Boolean {
        return this.editAdData != null
    }

    val isCurrentStepComplete: Boolean
        get() {
            var complete = false
            val values = this.stepValues
            if (values != null) {
                val value = values.get(this.currentStep)
                if (value != null && value.isConfirmed && value.contains("town") &&
                    value.contains("region") && value.contains("city")
                ) {
                    complete = true
                }
            }
            return complete
        }

    fun isMorePhotosSelected(): Boolean {
        val value: ItemValue? = if (this.hasEditData()) {
            this.editAdData!!.getValue("more_photos")
        } else {
            null
        }
        if (value == null || value.id != "1") {
            val selectedValue = this.firstItemValue("more_photos")
            if (selectedValue == null || selectedValue.label != "Si") {
                return false
            }
        }
        return true
    }

    fun isCurrentStepInvalid(): Boolean {
        return !this.stepPagerAdapter!!.getItem(this.currentStep).validate()
    }

    fun isProAccount(): Boolean {
        return this.proUserProvider!!.isProUser()
    }

    fun isShop2ShopEnabled(): Boolean {
        val categoryId = categoryString()
        return (this.featureFlags as Shop2ShopProviderImpl).isEnabled(categoryId) as Boolean
    }

    fun isMorePhotosFeeHidden(): Boolean {
        val steps = this.adForm!!.steps
        var hasMorePhotosField = false
        for (step in steps) {
            if (step.hasField("more_photos")) {
                hasMorePhotosField = true
                break
            }
        }
        return this.morePhotosPrice == null || !hasMorePhotosField
    }

    @BubbleFragment.OnFailure
    fun onFailure(request: LoadFormRequest, errorCode: Int) {
        SolraNorCache.getInstance().clear()
    }

    @BubbleFragment.OnFailure
    fun onFailure(request: CreateAdRequest, errorCode: Int) {
        showError2(errorCode)
        val message = "AdIn Create Request Failed: " + request.name + "\non category:" + categoryString()
        Logger.info(message)
    }

    @BubbleFragment.OnSuccess
    fun onSuccess(request: LoadFormRequest, response: LoadFormResponse) {
        SolraNorCache.getInstance().clear()
    }

    /**
     * On success, a more-photos fee is listed only if that upgrade was not already bought and the
     * user chose "Si". A missing or non-numeric price becomes null, and a non-numeric ad id leaves
     * createdAdId unchanged. The result is published and the pager advances. On failure, the
     * ad_limit message is preferred over the generic one, and the errors are tracked and shown on
     * the current step.
     */
    @BubbleFragment.OnSuccess
    fun onSuccess(request: CreateAdRequest, response: SolraNorResponse) {
        dismissProgress()
        if (response.isAborted) {
            return
        }
        if (response.isSuccess) {
            val newAdId = response.adId
            val trackedAdId = response.adId
            val adVersion = response.adVersion
            val fees = ArrayList<FeeType>()
            val photos = this.morePhotosPrice
            if (photos == null || !photos.isPurchased) {
                val value = firstItemValue("more_photos")
                if (value != null && value.label == "Si") {
                    fees.add(FeeType.MORE_PHOTOS)
                }
            }
            val categoryParam = request.getParam("category")
            val categoryValue = categoryParam ?: ""
            val typeParam = request.getParam("type")
            val adType = AdType.fromId(typeParam ?: "")
            val subjectParam = request.getParam("subject")
            val subject = subjectParam ?: ""
            val priceParam = request.getParam("price")
            val price: Int? = priceParam?.toIntOrNull()
            val insertedAd = InsertedAdInfo(
                trackedAdId, adVersion, categoryValue, adType, price, subject,
                null, null, emptyList(), fees
            )
            try {
                this.createdAdId = Integer.parseInt(newAdId)
            } catch (ex: NumberFormatException) {
            }
            this.resultPublisher!!.publish(SolraNorResultPublisher.SolraNorResult(insertedAd, this.isEditMode))
            nextStep()
        } else {
            val errors = response.errors
            val defaultMessage = getString(2132017387)
            val limitMessage: String? = errors["ad_limit"]
            val message = limitMessage ?: defaultMessage
            BaseActivity.dispatchNotification(BusEvent(BusEvent.EventLevel.ERROR, message))
            dispatchStepCommands(errors)
            this.stepPagerAdapter!!.getItem(this.currentStep).showErrors(errors)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    class AdCreateDialogFragment : SolraNorDialogFragment() {
        /**
         * The create request is sent from onStart, so it is sent each time this dialog fragment
         * starts.
         */
        override fun onStart() {
            super.onStart()
            SolraNorNg.sendCreateRequest(solraNorActivity!!)
        }
    }

    class AdVerifyDialogFragment : SolraNorDialogFragment() {
        /**
         * The verify request is sent from onStart, so it is sent each time this dialog fragment
         * starts.
         */
        override fun onStart() {
            super.onStart()
            SolraNorNg.sendVerifyRequest(solraNorActivity!!)
        }
    }

    /**
     * Non-cancelable, indeterminate progress dialog shared by verify and create. It can only be
     * attached to this activity, because onAttach casts its host. Dismissing it refreshes the
     * navigation, which re-enables Next.
     */
    open class SolraNorDialogFragment : DialogFragment() {
        @JvmField
        protected var solraNorActivity: SolraNorNg? = null

        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            solraNorActivity = activity as SolraNorNg
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = ProgressDialog(activity)
            dialog.setMessage(getString(2132020080))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.isIndeterminate = true
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val solraNor = this.solraNorActivity ?: return
            SolraNorNg.updateNavigation(solraNor)
        }
    }
}
