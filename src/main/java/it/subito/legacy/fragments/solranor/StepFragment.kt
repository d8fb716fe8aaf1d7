/*
 * Shows one step of an ad form as a column of field views built from an AdStep model, then
 * gathers, validates and forwards their values to the hosting SolraNorNg activity. prepareRestore
 * finds the container views, and restoreFromBubble, restoreFromArguments or loadStep set adModel
 * and call rebuildFields, which fills fieldViews keyed by field name. User edits flow back through
 * notifyFieldChanged to the host, and are parked while no host is set. Asynchronous work (value
 * lists, image uploads, the banner) is tracked in callbacks keyed by request, so each result
 * reaches the widget that asked for it. Shipping and gallery pickers return through launchers
 * registered in onCreate, and older request-code results are routed in onActivityResult.
 */
package it.subito.legacy.fragments.solranor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.collection.SimpleArrayMap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GestureDetectorCompat
import it.subito.adingallery.api.GalleryImage
import it.subito.adinshipment.api.ShippingChoice
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.Snackbar2
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.legacy.R
import it.subito.legacy.activities.SolraNorNg
import it.subito.legacy.activities.BaseActivity
import it.subito.legacy.android.ImageFiles
import it.subito.legacy.fragments.BubbleFragment
import it.subito.legacy.fragments.LegacyBaseFragment
import ads2.AdImage
import it.subito.legacy.models.solranor.AdStep
import it.subito.legacy.models.solranor.ItemValue
import it.subito.models.solranor.StepField
import it.subito.legacy.models.solranor.StepFieldValue
import it.subito.legacy.models.solranor.UploadResult
import it.subito.legacy.models.solranor.ValueListResult
import it.subito.legacy.widget.solranor.FieldWidget
import it.subito.legacy.widget.solranor.StepFieldView
import it.subito.session.api.secret.Credentials
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.thread.api.ThreadExecutor
import java.io.File
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import app.ads2.BannerRepository
import banner.ContentBlock
import credentials.CredentialsProvider
import dimens.DpConverter
import fields.FieldChangeListener
import gallery.GalleryPicker
import imagepicker.ImagePicker
import imagepicker.ImageQueue
import injection.FragmentInjector
import json.JsonHelper
import location.LocationRepository
import logging.AppLog
import model.BlockModel
import model.Category2
import it.subito.models.ImageSize
import navigation.Navigator
import navigation.PhotosNavigator
import it.subito.adin.impl.networking.adcreateedit.AdRequest
import requests.FieldValueVisitor
import requests.FileRequest
import requests.IndexRequest
import shipment.ShipmentType
import shippingconfig.ShippingVariant
import shippingpicker.CarrierIdCodec
import shippingpicker.ShippingContract

/**
 * Uses the step layout unless a subclass passes another, and receives field events from the
 * widgets as their FieldListener.
 */
open class StepFragment @JvmOverloads constructor(
    @LayoutRes resId: Int = R.layout.fragment_adin_step,
) : LegacyBaseFragment(resId), FieldWidget.FieldListener {

    /**
     * Injected fields are filled in onAttach, so none of them may be read before the fragment is
     * attached.
     */
    @Inject
    internal lateinit var credentialsProvider: CredentialsProvider

    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    internal lateinit var threadExecutor: ThreadExecutor

    @Inject
    internal lateinit var navigatorMore: PhotosNavigator

    @Inject
    internal lateinit var bannerRepository: BannerRepository

    @Inject
    internal lateinit var shippingContract: ShippingContract

    @Inject
    internal lateinit var galleryPicker: GalleryPicker

    @Inject
    internal lateinit var snackbarProxy: SnackbarProxy<Snackbar2>

    /**
     * Assigned in prepareRestore; rebuildFields throws if it runs before then, because the
     * property is lateinit.
     */
    private lateinit var fieldContainer: ViewGroup
    /**
     * Both launchers are registered in onCreate, since the Activity Result API only accepts
     * registration before the fragment is started.
     */
    private lateinit var shippingLauncher: ActivityResultLauncher<ShippingContract.Params>
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>
    private var scrollView: ScrollView? = null
    private var composeView: ComposeView? = null
    private var adModel: AdStep? = null
    private var uploader: LocationRepository? = null
    /**
     * Only 0 and 1 map to a banner step name in trackStep; the default -1 and any other index
     * clear the banner.
     */
    private var stepIndex = -1
    /**
     * Holds a change made while host was null; the host setter delivers it and clears it.
     */
    private var pendingField: StepField? = null
    private var pendingValue: StepFieldValue? = null
    /**
     * Value waiting for field views that do not exist yet; the next rebuildFields offers it to
     * every new view and then drops it.
     */
    private var pendingStepValue: StepFieldValue? = null

    /**
     * Set by openImagePicker and kept across recreation through onSaveInstanceState and onCreate;
     * onActivityResult compares the picked count against it.
     */
    private var imageSizeLimit = 0

    /**
     * Shown in the too-many-images message in onActivityResult, and saved and restored together
     * with imageSizeLimit.
     */
    private var imageCount = 0

    /**
     * This flushes a field change that notifyFieldChanged parked while no host was set. Only the
     * latest field and value are held, because each call overwrites them. When a change is
     * pending, the new host must be an SolraNorNg, or the cast throws.
     */
    var host: StepHost? = null
        set(value) {
            field = value

            // The new host is already stored, so returning here only skips the flush when nothing
            // is pending.
            val pendingValue = this.pendingValue ?: return
            val pendingField = this.pendingField ?: return

            (value as SolraNorNg).onFieldChanged(adModel!!, pendingField, pendingValue)

            // Clearing both values keeps a later host assignment from delivering the same change a
            // second time.
            this.pendingValue = null
            this.pendingField = null
        }

    private var imageQueue: ImageQueue? = null
    /**
     * Restored from saved state and used only once: rebuildFields scrolls to it and then resets it
     * to 0.
     */
    private var scrollPosition = 0
    /**
     * Each entry is removed when its result arrives, so a widget's callback runs at most once per
     * request.
     */
    private val callbacks: HashMap<AdRequest<*>, FieldWidget> = HashMap()
    /**
     * Maps field name to its view; it is rebuilt from scratch by every rebuildFields and read by
     * name for the image, shipping and password fields.
     */
    private val fieldViews: SimpleArrayMap<String, StepFieldView> = SimpleArrayMap()
    private val valueLists: SimpleArrayMap<String, AdRequest<*>> = SimpleArrayMap()

    /**
     * Created in onAttach and fed every touch on the scroll view, so onTouchEvent throws if it
     * runs before attach.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    override fun getBubbleState(): BlockModel? = adModel

    /**
     * The cast throws ClassCastException when the model is not an AdStep; restoreFromArguments
     * below follows the same rule.
     */
    override fun <Model : BlockModel> restoreFromBubble(model: Model) {
        adModel = model as AdStep
        rebuildFields()
    }

    override fun <Model : BlockModel> restoreFromArguments(model: Model) {
        adModel = model as AdStep
        rebuildFields()
    }

    /**
     * For each view with a value, it first rewrites image items into AdImage JSON and then copies
     * every field into dest, replacing what dest already held for that name. A queued image is
     * marked true with the last path segment of its queued url. In edit mode an unqueued image is
     * marked false with the last segment of its own id, so an id ending in "/abc.jpg" becomes
     * AdImage(false, "abc.jpg"). Subclasses may override this, and loadStep depends on it to carry
     * values between steps.
     */
    open fun collectValues(dest: StepFieldValue) {
        for (i in 0 until fieldViews.size()) {
            val view = fieldViews.valueAt(i)
            val value = view.value ?: continue
            if (value.hasField("image")) {
                for (imageValue in value.getValues("image")!!) {
                    var imageJson: String? = null
                    // A registry hit means the image was picked in this session rather than loaded
                    // with the existing ad.
                    val queuedImage = StepPhotoRegistry.find(imageValue.id)
                    if (queuedImage != null) {
                        val path = Uri.parse(queuedImage.url).lastPathSegment
                        if (path != null) {
                            imageJson = JsonHelper.gson.toJson(AdImage(true, path))
                        }
                    } else if (adModel!!.isEdit) {
                        val path = Uri.parse(imageValue.id).lastPathSegment
                        if (path != null) {
                            // Names containing "IMG_" are treated as local file names; they are
                            // logged and their item keeps its previous value.
                            if (path.contains("IMG_")) {
                                AppLog.logger.error(IllegalStateException("The image name must be a remote image id, not a local one$path"))
                            } else {
                                imageJson = JsonHelper.gson.toJson(AdImage(false, path))
                            }
                        }
                    }
                    // Images matching neither case, such as unqueued images on a new ad, are left
                    // unchanged.
                    if (imageJson != null) {
                        imageValue.value = imageJson
                    }
                }
            }
            for (fieldName in value.getFieldNames()) {
                // Removing first makes the copy a replacement, so calling this twice does not
                // duplicate values in dest.
                dest.removeField(fieldName)
                // An empty registration date is not copied over
                val isFirstLogin = "regdate" == fieldName && value.getFirst(fieldName)?.id.isNullOrEmpty()
                if (!isFirstLogin) {
                    dest.addValues(fieldName, *value.getValues(fieldName)!!)
                }
            }
        }
    }

    /**
     * Throws if adModel is null. It returns early only when the fragment has no activity; an
     * activity of another type makes the cast throw.
     */
    protected fun rebuildFields() {
        val activity = activity as SolraNorNg? ?: return

        val factory = StepFieldFactory(activity)
        fieldViews.clear()
        fieldContainer.removeAllViews()

        // Iterating in reverse while inserting at index 0 keeps the model's order on screen: for
        // fields a, b, c it adds c, then b before it, then a, which gives a, b, c.
        for (field in adModel!!.fields.reversed()) {
            val view = factory.createStepFieldView(field, fieldContainer)
            val fieldName = field.name
            view.tag = fieldName
            // Offsetting the layout id by the name's hash gives views of the same layout different
            // ids for each field.
            view.id = view.id + fieldName.hashCode()
            fieldViews.put(fieldName, view)
            view.setOnChangeListener(this)
            fieldContainer.addView(view, 0)
            // Every view receives the same whole value, not a slice per field.
            pendingStepValue?.let { view.setValue(it) }
        }

        pendingStepValue = null

        val position = scrollPosition
        if (position > 0) {
            scrollPosition = 0
            // The restored offset is posted to run later on the UI thread, after the new children
            // have been added.
            scrollView!!.postDelayed({ scrollTo(this, position) }, 100L)
        }

        trackStep()
    }

    fun getCredentials(): Credentials? = credentialsProvider.credentials

    /**
     * Shows a banner only when there is a compose view, an activity, a publish category and a step
     * index of 0 or 1; otherwise it clears the banner. A null categoryId returns without clearing.
     * The banner is loaded on threadExecutor, success sets the content and failure clears it.
     */
    protected open fun trackStep() {
        if (composeView == null) return
        val activity = activity as SolraNorNg?
        if (activity == null) {
            clearCompose()
            return
        }
        val category: Category2? = activity.getPublishCategory()
        if (category == null) {
            clearCompose()
            return
        }
        // For example, editing at stepIndex 1 requests the banner with "EDITAD" and
        // "LEGACY_ADIN_STEP_2".
        val editType = if (adModel!!.isEdit) "EDITAD" else "NEWAD"
        val stepName = when (stepIndex) {
            0 -> "LEGACY_ADIN_STEP_1"
            1 -> "LEGACY_ADIN_STEP_2"
            else -> ""
        }
        if (stepName.isEmpty()) {
            clearCompose()
            return
        }
        val categoryId = category.categoryId ?: return
        threadExecutor.execute(
            { loadBanner(this, categoryId, editType, stepName) },
            { content -> setComposeContent(content) },
            { clearCompose() },
        )
    }

    /**
     * Uploads the file at the given path on threadExecutor and stores the widget under its
     * FileRequest, so that onAddImageSuccess or onAddImageError can notify that widget and the
     * image queue.
     */
    fun addImageUpload(image: String, callback: FieldWidget) {
        val request = FileRequest(image)
        valueLists.put(image, request)
        callbacks.put(request, callback)
        val file = File(image)
        threadExecutor.execute(
            UploadTask(this, file),
            { remoteImage -> onAddImageSuccess(request, remoteImage) },
            { code -> onAddImageError(request, code) },
        )
    }

    /**
     * Reopens the shipping picker with the choice currently stored in the full_shipment field. A
     * private type launches with its cost, and any other type needs a package size and launches
     * with size and decoded carriers. With no shipping options, or a non-private type without a
     * size, nothing launches.
     */
    fun launchShippingPicker() {
        val activity = activity as SolraNorNg
        val view = fieldViews["full_shipment"]
        val options = activity.getShippingOptionsList()
        activity.getShippingCarriersForCategory()
        // Returns before reading values when the step has no full_shipment field.
        if (view == null) return

        // Throws if the field view has no value or no full_shipment items.
        val values = view.value!!.getValues("full_shipment")!!
        var shipmentType: ShipmentType? = null
        var size: String? = null
        var carriers2: List<String> = ArrayList()
        var cost: String? = null
        for (item in values) {
            val value = item.value
            when (item.id) {
                "item_shipping_package_size" -> size = value
                "shipping_carriers" -> if (value != null) carriers2 = CarrierIdCodec.decode(value)
                "item_shipping_cost" -> cost = value
                "item_shipping_type" -> {
                    // parseInt throws on a null or non-numeric type, and an integer that matches
                    // no ShipmentType throws IllegalArgumentException.
                    val typeInt = Integer.parseInt(value)
                    shipmentType = ShipmentType.entries.firstOrNull { it.value == typeInt }
                        ?: throw IllegalArgumentException("No ShipmentType with value $typeInt")
                }
            }
        }

        // Built the same way as in openShippingConfig; the two shipping modes listed are the ones
        // the picker is given.
        val shippingConfig = ShippingConfiguration(
            ShippingVariant.DEFAULT,
            "",
            -1,
            activity.getShippingOptionsList(),
            activity.getShippingCarriersForCategory(),
            listOf(
                ShippingMode.TuttoSubito(true, true),
                ShippingMode.LiteShipping(false, true),
            ),
        )

        when {
            // Branch order matters: a private type launches here even without a size, and only
            // with its cost.
            shipmentType == ShipmentType.PRIVATE && options != null -> {
                shippingLauncher.launch(
                    ShippingContract.Params(
                        activity.getCategoryIdString(),
                        shippingConfig,
                        shipmentType,
                        null,
                        null,
                        cost,
                    ),
                )
            }
            shipmentType != null && size != null && options != null -> {
                shippingLauncher.launch(
                    ShippingContract.Params(
                        activity.getCategoryIdString(),
                        shippingConfig,
                        shipmentType,
                        size,
                        carriers2,
                        null,
                    ),
                )
            }
        }
    }

    /**
     * The visitor walks every item of value to build the request. The callback is stored before
     * the activity check, and the request is sent through BaseActivity with this fragment as the
     * receiver of the annotated handlers below.
     */
    fun requestValueList(valuesSlugs: String, value: StepFieldValue, callback: FieldWidget) {
        val request = FieldValueVisitor(valuesSlugs)
        value.forEachValue(request)
        callbacks.put(request, callback)

        val base = activity as BaseActivity? ?: return
        base.sendRequest(request, this)
    }

    @BubbleFragment.FailureHandler
    open fun onValueListError(valueRequest: FieldValueVisitor, error: Int) {
        // remove returns null for a request that is unknown or already answered, so that result is
        // dropped.
        callbacks.remove(valueRequest)?.onRequestError(valueRequest, error)
    }

    @BubbleFragment.SuccessHandler
    open fun onValueListSuccess(valueRequest: FieldValueVisitor, result: ValueListResult) {
        callbacks.remove(valueRequest)?.onRequestSuccess(valueRequest, result)
    }

    @BubbleFragment.FailureHandler
    open fun onAddImageError(imageRequest: FileRequest, error: Int) {
        // The queue is notified before the widget; imageQueue is created in onCreate, so this
        // throws if it runs earlier.
        imageQueue!!.onUploadFailed()
        callbacks.remove(imageRequest)?.onRequestError(imageRequest, error)
    }

    @BubbleFragment.SuccessHandler
    open fun onAddImageSuccess(imageRequest: FileRequest, result: UploadResult) {
        AppLog.logger.debug("ImageUploadQueue onRequestSuccess: %s", result)
        // The queue records the result first, then the requesting widget gets the same
        // UploadResult.
        imageQueue!!.onUploadSucceeded(result)
        callbacks.remove(imageRequest)?.onRequestSuccess(imageRequest, result)
    }

    fun openMorePhotos() {
        val intent = navigatorMore.createIntent(PhotosNavigator.Destination.MORE_PHOTOS)
        startActivity(intent)
    }

    /**
     * A present host must be a SolraNorNg, or the cast throws; with no host, the change is parked
     * for the host setter to deliver.
     */
    fun notifyFieldChanged(field: StepField, value: StepFieldValue) {
        if (host != null) {
            (host as SolraNorNg).onFieldChanged(adModel!!, field, value)
        } else {
            pendingField = field
            pendingValue = value
        }
    }

    /**
     * Stores the limits that onActivityResult checks for request code 3543 and starts the picker
     * with that same code.
     */
    fun openImagePicker(maxCount: Int, maxSizeUnit: Int) {
        imageSizeLimit = maxCount
        imageCount = maxSizeUnit
        startActivityForResult(
            ImagePicker.createIntent(maxCount, requireContext()),
            3543,
        )
    }

    /**
     * Requires composeView to be present; trackStep only reaches this after checking it.
     */
    private fun setComposeContent(content: ContentBlock?) {
        composeView!!.setContent {
            StepBanner(content)
        }
    }

    fun registerListener(listener: FieldWidget) {
        bubbleHost.registerWidget(listener)
    }

    /**
     * Requires onCreate to have created the queue.
     */
    fun updateImageList(images: ArrayList<String>) {
        imageQueue!!.enqueue(images)
    }

    private fun clearCompose() {
        // A null block renders the banner composable with no content, and nothing happens when
        // there is no compose view.
        composeView?.setContent { StepBanner(null) }
    }

    /**
     * With no views built yet, the value waits in pendingStepValue for the next rebuildFields;
     * otherwise every current view receives it now.
     */
    fun setPendingValue(value: StepFieldValue) {
        val count = fieldViews.size()
        if (count == 0) {
            pendingStepValue = value
            return
        }
        for (i in 0 until count) {
            fieldViews.valueAt(i).setValue(value)
        }
    }

    /**
     * Reaches only the views that exist now; views created by a later rebuildFields do not get
     * this listener.
     */
    fun setFieldListener(listener: FieldChangeListener) {
        for (i in 0 until fieldViews.size()) {
            val view = fieldViews.valueAt(i)
            view.setCallback(listener)
        }
    }

    fun setStepIndex(index: Int) {
        stepIndex = index
    }

    /**
     * Lazily creates the repository and recreates it when its isEditing flag no longer matches the
     * model's edit mode. onPause releases it, so the next call after a pause builds a new one.
     */
    fun getUploader(): LocationRepository {
        var loc = uploader
        if (loc != null && loc.isEditing != adModel!!.isEdit) {
            loc.release()
            uploader = null
            loc = null
        }
        if (loc == null) {
            loc = LocationRepository(activity, adModel!!.isEdit)
            uploader = loc
        }
        return loc
    }

    interface StepHost

    /**
     * Must run before rebuildFields, which needs fieldContainer. The compose view disposes its
     * composition when its view-tree lifecycle is destroyed.
     */
    final override fun prepareRestore() {
        scrollView = view!!.findViewById<ScrollView>(R.id.step_scrollview)
        fieldContainer = view!!.findViewById<ViewGroup>(R.id.step_field_container)
        composeView = view!!.findViewById<ComposeView>(R.id.compose_element)
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * The order matters: values are collected from the old views before rebuildFields clears them,
     * then offered to the new views. For example, a title typed on step 1 reaches a title view on
     * step 2 if the new step has one.
     */
    fun loadStep(step: AdStep, stepIndex: Int) {
        adModel = step
        this.stepIndex = stepIndex
        val carry = StepFieldValue()
        collectValues(carry)
        rebuildFields()
        setPendingValue(carry)
    }

    fun updateFieldView(field: StepField, fieldName: String, value: StepFieldValue) {
        // Field names with no view on this step are ignored.
        val view = fieldViews[field.name] ?: return
        view.setValueFor(value, fieldName)
    }

    /**
     * Shows each message on its field, then scrolls to the first map entry whose key has an error,
     * 200 ms later.
     */
    fun showFieldErrors(errors: HashMap<String, CharSequence>) {
        for ((fieldName, message) in errors) {
            fieldViews[fieldName]?.showError(message)
        }

        var firstErrorIndex = -1
        var i = 0
        while (i < fieldViews.size()) {
            if (errors.containsKey(fieldViews.keyAt(i))) {
                firstErrorIndex = i
                break
            }
            i++
        }

        if (firstErrorIndex >= 0) {
            val top = fieldViews.valueAt(firstErrorIndex).top
            scrollView!!.postDelayed({ smoothScrollTo(this, top) }, 200L)
        }
    }

    /**
     * The non-short-circuit and makes every view run validate, so each one shows its own error;
     * firstInvalid records the first failing index. A password mismatch returns false at once,
     * without scrolling.
     */
    fun validateFields(): Boolean {
        var result = true
        var firstInvalid = -1
        for (i in 0 until fieldViews.size()) {
            result = result and fieldViews.valueAt(i).validate()
            if (!result && firstInvalid < 0) firstInvalid = i
        }

        val passwordView = fieldViews["passwd"]
        val confirmView = fieldViews["passwd_ver"]
        if (passwordView != null && confirmView != null) {
            val password = passwordView.value
            val confirm = confirmView.value
            val emptyPassword = ItemValue("", "")
            // A missing password value is compared as an empty item, so two empty fields match.
            val passwordItem = if (password != null) password.getFirst("passwd") else emptyPassword
            val emptyConfirm = ItemValue("", "")
            // The items are compared with !=, which uses ItemValue equality; the first item of
            // each field is compared.
            if (passwordItem!! != (if (confirm != null) confirm.getFirst("passwd_ver") else emptyConfirm)) {
                confirmView.showError(resources.getString(R.string.err_passwords_not_matching))
                return false
            }
        }

        if (!result && firstInvalid >= 0) {
            val top = fieldViews.valueAt(firstInvalid).top
            scrollView!!.postDelayed({ smoothScrollToPosition(this, top) }, 200L)
        }
        return result
    }

    override fun onAttach(context: Context) {
        // Fields are injected before the base class's onAttach runs.
        FragmentInjector.inject(this)
        super.onAttach(context)
        gestureDetector = GestureDetectorCompat(context, ScrollListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The queue listener holds this fragment, and the image result handlers above expect the
        // queue to exist.
        imageQueue = ImageQueue(ImageQueueListener(this))
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("scroll_position")
            imageSizeLimit = savedInstanceState.getInt("image_size_limit")
            imageCount = savedInstanceState.getInt("max_images")
        }

        shippingLauncher = registerForActivityResult(shippingContract) { choice ->
            applyShippingChoice(this, choice)
        }

        imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImagesPicked(this, result)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every touch on the scroll view goes to the gesture detector, whose return value decides
        // whether the event is consumed.
        scrollView?.setOnTouchListener { _, event -> onTouchEvent(this, event) }
    }

    final override fun onStop() {
        // fragmentManager is asserted non-null. Dismissing with state loss is allowed because
        // onStop can come after the state has been saved.
        val dialog = fragmentManager!!
            .findFragmentByTag("step_dialog") as StepFragmentDialog?
        dialog?.dismissAllowingStateLoss()
        super.onStop()
    }

    /**
     * The keys match those read back in onCreate.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        if (scrollView != null) {
            outState.putInt("scroll_position", scrollView!!.scrollY)
        }
        outState.putInt("image_size_limit", this.imageSizeLimit)
        outState.putInt("max_images", this.imageCount)
        super.onSaveInstanceState(outState)
    }

    final override fun onPause() {
        // Releasing here means getUploader builds a fresh repository after the fragment resumes.
        if (uploader != null) {
            uploader!!.release()
            uploader = null
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels pending executor work, such as banner loads and uploads, so their callbacks do
        // not reach a destroyed fragment.
        threadExecutor.cancelAll()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3543) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                val images = ImagePicker.parseResult(requireContext(), data)
                // Too many picks rejects the whole batch with a snackbar, and nothing is enqueued;
                // the snackbar is anchored to the button container.
                if (images.size > this.imageSizeLimit) {
                    val message = this.getString(R.string.max_images_allowed, this.imageCount)
                    val activity: SolraNorNg? = getActivity() as SolraNorNg?
                    if (activity != null) {
                        val root: View? = activity.getWindow().decorView.rootView
                        if (root != null) {
                            val snackbar = snackbarProxy.make(
                                0,
                                message,
                                root,
                            )
                            snackbar.setSize(CactusNotificationView.Size.MEDIUM)
                            snackbar.setTone(CactusNotificationView.Tone.NEGATIVE)
                            snackbar.setAnimationMode(1)
                            snackbar.setAnchorView(root.findViewById<View>(R.id.adin_button_container))
                            snackbar.show()
                        }
                    }
                } else {
                    this.imageQueue!!.enqueue(images)
                }
            }
        } else if (requestCode == 10002) {
            if (resultCode == -1) {
                // The result names its field in "field_qs"; a name with no view on this step ends
                // handling.
                val fieldName = data!!.getStringExtra("field_qs")
                val view = fieldName?.let { fieldViews[it] } ?: return
                val field = adModel!!.getField(fieldName!!)
                val items = field.items
                val checkedItems = data.getBooleanArrayExtra("checked_items")
                val selected = ArrayList<ItemValue>()
                // Checked flags line up with the field's items by index: [true, false, true]
                // selects items 0 and 2.
                for (i in checkedItems!!.indices) {
                    if (checkedItems[i]) selected.add(items!![i])
                }
                // The selection replaces the field's whole value, then the error is cleared and
                // the host is notified.
                val newValue = StepFieldValue.of(fieldName, *selected.toTypedArray<ItemValue>())
                view.clearError()
                view.setValue(newValue)
                notifyFieldChanged(field, newValue)
            }
        } else if (requestCode > 10002) {
            // Field views receive their own request codes, offset by 10002
            for (i in 0 until fieldViews.size()) {
                // Every view receives the result with the offset removed, so request code 10005
                // arrives as 3.
                fieldViews.valueAt(i).onActivityResult(
                    requestCode - 10002,
                    resultCode,
                    data,
                )
            }
        }
    }

    @BubbleFragment.SuccessHandler
    open fun onRemoveImageSuccess(imageRequest: IndexRequest, result: UploadResult) {
        callbacks.remove(imageRequest)?.onRequestSuccess(imageRequest, result)
    }

    /**
     * The random folder name groups the images of one launch, and the picker's result comes back
     * through onImagesPicked.
     */
    fun pickImages(images: Array<String>, index: Int) {
        val galleryImages = ArrayList<GalleryImage>()
        val folderName = UUID.randomUUID().toString()
        for (image in images) {
            galleryImages.add(GalleryImage.Local(folderName, image))
        }
        val intent = galleryPicker.createIntent(index, galleryImages)
        imageLauncher.launch(intent)
    }

    /**
     * Opens the shipping picker with no stored type, size, carriers or cost, and does nothing when
     * there is no activity.
     */
    fun openShippingConfig() {
        val activity = getActivity() as SolraNorNg? ?: return

        val shippingConfig = ShippingConfiguration(
            ShippingVariant.DEFAULT,
            "",
            -1,
            activity.getShippingOptionsList(),
            activity.getShippingCarriersForCategory(),
            listOf(
                ShippingMode.TuttoSubito(true, true),
                ShippingMode.LiteShipping(false, true),
            ),
        )
        shippingLauncher.launch(
            ShippingContract.Params(
                activity.getCategoryIdString(),
                shippingConfig,
                null,
                null,
                null,
                null,
            ),
        )
    }

    fun openTuttoSubito() {
        val intent = navigatorMore.createIntent(PhotosNavigator.Destination.TUTTO_SUBITO)
        startActivity(intent)
    }

    /**
     * Appends a shipping_carriers item to the current items and keeps the existing ones. For
     * example, [type, size] becomes [type, size, carrier].
     */
    fun addShippingCarrier(carrier: String?) {
        val view = fieldViews["full_shipment"] ?: return
        if (view.value == null) return
        val value = view.value!!
        val field = adModel!!.getField("full_shipment")
        val carrierValue = ItemValue("shipping_carriers", carrier)
        val currentValues = value.getValues("full_shipment") ?: return
        val newValue = StepFieldValue.of("full_shipment", *currentValues + carrierValue)
        view.setValue(newValue)
        notifyFieldChanged(field, newValue)
    }

    fun setShippingType(type: Int, volume: String?, carriers: String) {
        val view = fieldViews["full_shipment"] ?: return
        val field = adModel!!.getField("full_shipment")
        val t = ItemValue("item_shipping_type", type.toString())
        val s = ItemValue("item_shipping_package_size", volume)
        // A carriers item is added only when the string is non-empty; any other items the field
        // held are dropped.
        val newValue = if (carriers.isNotEmpty()) {
            StepFieldValue.of("full_shipment", t, s, ItemValue("shipping_carriers", carriers))
        } else {
            StepFieldValue.of("full_shipment", t, s)
        }
        view.setValue(newValue)
        notifyFieldChanged(field, newValue)
        // A layout listener is attached to the view on every call.
        view.addOnLayoutChangeListener(ShippingLayoutListener(this, view))
    }

    /**
     * No network request is made: the widget gets the REMOVED status synchronously, and then the
     * image is dropped from the registry.
     */
    fun removeImage(image: String, index: Int, callback: FieldWidget) {
        val request = IndexRequest(index)
        callbacks.put(request, callback)
        onRemoveImageSuccess(request, UploadResult.Status.REMOVED)
        StepPhotoRegistry.remove(image)
    }

    private inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // The vertical distance decides whether the keyboard is hidden; the base result is
            // still returned.
            hideKeyboardOnScroll(this@StepFragment, distanceY)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * Static helpers that take the fragment; the scroll helpers assert that scrollView is present.
     */
    companion object {
        @JvmStatic
        fun scrollTo(fragment: StepFragment, y: Int) {
            fragment.scrollView!!.scrollTo(0, y)
        }

        @JvmStatic
        fun smoothScrollTo(fragment: StepFragment, y: Int) {
            fragment.scrollView!!.smoothScrollTo(0, y)
        }

        @JvmStatic
        fun loadImageFile(fragment: StepFragment, imageFilePath: String) {
            val fields = fragment.fieldViews
            if (fields["image"] == null) return
            val imageSize = ImageSize()
            val uri = Uri.parse(imageFilePath)
            val width = imageSize.width
            val quality = imageSize.quality
            try {
                val file = ImageFiles.createScaledCopy(fragment.requireContext(), uri, width, quality)
                fields["image"]?.attachFile(file)
            } catch (e: IOException) {
                AppLog.logger.error(e)
                fields["image"]?.attachFile(null)
            } catch (e: IllegalStateException) {
                AppLog.logger.error(e)
                fields["image"]?.attachFile(null)
            } catch (e: SecurityException) {
                AppLog.logger.error(e)
                fields["image"]?.attachFile(null)
            }
        }

        @JvmStatic
        fun smoothScrollToPosition(fragment: StepFragment, scrollY: Int) {
            fragment.scrollView!!.smoothScrollTo(0, scrollY)
        }

        @JvmStatic
        fun onImagesPicked(fragment: StepFragment, result: ActivityResult) {
            val view: StepFieldView? = fragment.fieldViews.get("image")
            val images = ArrayList<String>()
            if (result.resultCode == -1 && view != null) {
                for (image in fragment.galleryPicker.parseResult(result.data)) {
                    images.add(image.path)
                }
                view.onActivityResult(2, -1, Intent().putStringArrayListExtra("images", images))
            }
        }

        @JvmStatic
        fun onTouchEvent(fragment: StepFragment, event: MotionEvent): Boolean {
            return fragment.gestureDetector!!.onTouchEvent(event)
        }

        @JvmStatic
        fun refreshCompose(fragment: StepFragment) {
            fragment.clearCompose()
        }

        @JvmStatic
        fun setComposeContent(fragment: StepFragment, data: ContentBlock?) {
            fragment.setComposeContent(data)
        }

        @JvmStatic
        internal fun getScrollView(fragment: StepFragment): ScrollView? {
            return fragment.scrollView
        }

        @JvmStatic
        fun applyShippingChoice(fragment: StepFragment, choice: ShippingChoice?) {
            if (choice == null) return
            val view = fragment.fieldViews["full_shipment"] ?: return
            val field = fragment.adModel!!.getField("full_shipment")
            val carriers: String?
            val volume: String?
            val type: Int
            val cost: String?
            when (choice) {
                is ShippingChoice.FullShipping -> {
                    type = ShipmentType.TUTTO_SUBITO.value
                    volume = choice.packageSize.toString()
                    carriers = CarrierIdCodec.encode(choice.carriers)
                    cost = null
                }
                else -> {
                    val shipping = choice as ShippingChoice.LiteShipping
                    type = ShipmentType.PRIVATE.value
                    cost = shipping.cost.toString()
                    carriers = null
                    volume = null
                }
            }
            // The items depend on type: TUTTO_SUBITO writes type, size and carriers, and PRIVATE
            // writes type and cost. The new value replaces the field and is sent to the host.
            val newValue = if (type == ShipmentType.TUTTO_SUBITO.value) {
                val t = ItemValue("item_shipping_type", type.toString())
                val s = ItemValue("item_shipping_package_size", volume)
                carriers?.let {
                    StepFieldValue.of("full_shipment", t, s, ItemValue("shipping_carriers", carriers))
                } ?: StepFieldValue.of("full_shipment", t, s)
            } else {
                val t = ItemValue("item_shipping_type", type.toString())
                cost?.let {
                    StepFieldValue.of("full_shipment", t, ItemValue("item_shipping_cost", cost))
                } ?: StepFieldValue.of("full_shipment", t)
            }
            view.setValue(newValue)
            fragment.notifyFieldChanged(field, newValue)
        }

        @JvmStatic
        suspend fun loadBanner(fragment: StepFragment, categoryId: Int, editType: String, stepName: String): ContentBlock? {
            val params = BannerRepository.Request(categoryId.toString(), editType, stepName)

            return fragment.bannerRepository.getBanner(params)
        }

        @JvmStatic
        internal fun hideKeyboardOnScroll(fragment: StepFragment, distanceY: Float) {
            val activity = fragment.getActivity()
            if (activity != null && fragment.scrollView != null && abs(distanceY) > DpConverter.dpToPx(activity, 1.0f)) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) {
                    imm.hideSoftInputFromWindow(fragment.scrollView!!.windowToken, 0)
                }
            }
        }
    }
}
