/*
 * Builds and runs one step of a multi-step form: for each field of the SolraNorStep model it
 * creates a StepFieldView inside a container, fills it with values, and reports every value change
 * to a SolraNorNg host. Results from image capture, the gallery, shipping choice and multi-select
 * screens are turned into StepFieldValue objects and passed back to the matching field view by its
 * key in fieldViews. Photo uploads and banner loading run through taskRunner, and pendingRequests
 * links each in-flight request to the field delegate waiting for its answer. The model must be set
 * by onCreateModel, onRestoreModel or setModelAndStep before any field work, because rebuildFields
 * reads it. A value set before any field view exists is kept in initialValue, and a change made
 * before attachHost is kept in pendingField and pendingValue; each is applied later.
 */
package it.subito.adin.legacy.impl.fragments.solranor

import app.ad.model.AdInBannerModel
import elrizo.SolraNorDefaultContext
import elrizo.SolraNorField
import elrizo.SolraNorStep
import elrizo.AddImageResponse
import elrizo.DaphneImageModel
import elrizo.ItemValueList
import app.solranor.model.JsonModelContract
import session.credentials.CredentialsStore
import app.ui.navigation2.DimensionUtils
import adimage.cache.AdImageCache
import listeners.AdInNavigation
import injection.FragmentInjector
import com.google.gson.Gson
import app.locations.LocationsRepository
import app.logging.Logs
import app.adin.navigation.AdInNavigator
import shipping.configuration.PredictionType
import shipping.input.joinPipes
import shipping.input.splitPipes
import solranor.request.AddImageRequest
import solranor.request.PhotoRemoveEvent
import solranor.request.SessionRequest
import solranor.request.SolraNorListRequest
import app.ad.events.NewSession
import shipping.proximity.AccountType
import shipping.input.ShippingChoiceContract.ShippingInput
import app.callbacks2.ShippingIntentFactory
import app.upload.DependencyProvider
import app.upload.ImageCaptureIntents
import app.upload.UploadQueue

import android.app.Activity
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.collection.SimpleArrayMap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GestureDetectorCompat


import it.subito.adin.api.AdInRemoteImage
import it.subito.adin.impl.core.imageuploader.AdInImageInteractorImpl
import it.subito.adin.impl.banner.RetrieveAdInBannerUseCaseImpl
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.activities.BaseActivity
import it.subito.adin.legacy.impl.android.ImageResizer
import it.subito.adin.legacy.impl.fragments.BubbleFragment
import it.subito.adin.legacy.impl.fragments.LegacyBaseFragment
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.adin.legacy.impl.widget.solranor.ItemTypeDefault
import it.subito.adin.legacy.impl.widget.solranor.ItemTypePhoto
import it.subito.adin.legacy.impl.widget.solranor.StepFieldDelegate
import it.subito.adin.legacy.impl.widget.solranor.StepFieldView
import it.subito.adingallery.api.GalleryImage
import it.subito.adingallery.impl.GalleryRouterImpl
import it.subito.adinshipment.api.ShippingChoice
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.session.api.secret.Credentials
import it.subito.shipping.api.ShippingMode
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.thread.impl.CoroutineLauncherImpl

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Open so subclasses can override requestStepData and collectValues; the constructor argument lets
 * a subclass supply a different layout.
 */
open class StepFragment
@JvmOverloads
constructor(@LayoutRes layoutRes: Int = R.layout.solranor_step_fragment) :
    LegacyBaseFragment(layoutRes), StepFieldDelegate.Tag {
    // May be null when the layout has no scroll view.
    private var scrollView: ScrollView? = null
    // Set only by onCreateModel, onRestoreModel or setModelAndStep; reading it before one of these
    // runs throws UninitializedPropertyAccessException.
    private lateinit var model: SolraNorStep
    // Holds a value given to setPendingValue while no field views exist; rebuildFields hands it to
    // each new view and then clears it.
    private var initialValue: StepFieldValue? = null
    // Restored from the saved bundle and used only once: rebuildFields scrolls to it and resets it
    // to 0.
    private var scrollPosition = 0
    // Set only by attachHost; while it is null, deliverFieldValue buffers the change instead of
    // reporting it.
    private var host: SolraNorNg? = null
    // Together with pendingValue this holds only the most recent unreported change, because each
    // later call to deliverFieldValue overwrites both.
    private var pendingField: SolraNorField? = null
    private var pendingValue: StepFieldValue? = null
    // Created in onCreate; every path it hands back is resized and placed in the image field by
    // setImageFromUri.
    private lateinit var photoPicker: UploadQueue
    private lateinit var gestureDetector: GestureDetectorCompat
    // Maps each in-flight request to the delegate waiting for it. Every answer removes its entry,
    // so a delegate is told about a given request at most once.
    private val pendingRequests = HashMap<SessionRequest<*>, StepFieldDelegate>()
    // Keyed by field key. Indexed access such as valueAt follows the map's internal key ordering,
    // which need not match the on-screen order of the fields.
    private val fieldViews = SimpleArrayMap<String, StepFieldView>()
    // uploadPhoto records each AddImageRequest here under the local file path it uploads.
    private val requestsByPath = SimpleArrayMap<String, SessionRequest<*>>()
    // -1 until setModelAndStep or setStepIndex runs; requestStepData loads a banner only for
    // indices 0 and 1.
    private var stepIndex = -1
    // Together with maxImages this is set by startImagePicker and kept in the saved state, so the
    // size check in onActivityResult still works after the fragment is recreated.
    private var imageSizeLimit = 0
    private var maxImages = 0
    private lateinit var fieldContainer: ViewGroup
    // Null when the layout has no banner view; the banner methods then do nothing, apart from
    // showBanner, which requires it.
    private var composeView: ComposeView? = null
    // Created lazily by getSheetController and closed and dropped in onPause.
    private var sheetController: LocationsRepository? = null

    // The injected fields are filled by FragmentInjector.inject at the start of onAttach, so they
    // are ready before onCreate runs.
    internal lateinit var credentialsProvider: CredentialsStore
    internal lateinit var imageUploader: AdInImageInteractorImpl
    internal lateinit var taskRunner: CoroutineLauncherImpl
    internal lateinit var intentFactory: AdInNavigator
    internal lateinit var banner: RetrieveAdInBannerUseCaseImpl
    internal lateinit var shippingContract: ShippingIntentFactory
    internal lateinit var galleryRouter: GalleryRouterImpl
    internal lateinit var snackbarFactory: SnackbarFactory
    // Both launchers are registered in onCreate, because AndroidX requires
    // registerForActivityResult to be called before the fragment is started.
    internal lateinit var shippingLauncher: ActivityResultLauncher<ShippingInput>
    internal lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    override fun currentModel(): JsonModelContract {
        return model
    }

    // The restored model must be a SolraNorStep or the cast throws; the field views are then
    // rebuilt from it.
    override fun <Model : JsonModelContract> onRestoreModel(restored: Model) {
        model = restored as SolraNorStep
        rebuildFields()
    }

    // Although the parameter is nullable, a null or non-SolraNorStep argument makes the cast
    // throw.
    override fun <Model : JsonModelContract> onCreateModel(restored: Model?) {
        model = restored as SolraNorStep
        rebuildFields()
    }

    // Passes the session event to every field view through bindEvents.
    fun updateFieldsWith(c1: NewSession) {
        val s = fieldViews.size()
        for (i in 0 until s) {
            fieldViews.valueAt(i).bindEvents(c1)
        }
    }

    // The field container is required, but the scroll view and banner view are optional, and the
    // rest of the fragment checks for them before use.
    final override fun setUpViews() {
        scrollView = requireView().findViewById(R.id.scroll_view)
        fieldContainer = requireView().findViewById<ViewGroup>(R.id.adin_field_container)!!

        composeView = view?.findViewById(R.id.banner_compose)

        // Ties disposal of the banner composition to the destruction of the view tree's lifecycle,
        // so the composition ends with the fragment's view and not with the fragment.
        composeView?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The queue hands back each path as Any, and the cast assumes it is a String.
        photoPicker =
            UploadQueue { path -> setImageFromUri(path as String) }
        // These keys are written in onSaveInstanceState; getInt returns 0 for a missing key, so a
        // missing scroll position means no scroll.
        if (bundle != null) {
            scrollPosition = bundle.getInt("scroll_position")
            imageSizeLimit = bundle.getInt("image_size_limit")
            maxImages = bundle.getInt("max_images")
        }
        shippingLauncher =
            registerForActivityResult(
                shippingContract
            ) { choice -> applyShippingChoice(choice) }

        // Turns the gallery result into a list of local paths and passes it to the image field's
        // own onActivityResult, with request code 2 and an "images" extra.
        galleryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val imageField = fieldViews["image"]
                val imagesList = ArrayList<String>()
                // Nothing happens on a cancelled result or when the step has no image field.
                if (result.resultCode == Activity.RESULT_OK && imageField != null) {
                    for (image in galleryRouter.extractImages(result.data)) {
                        imagesList.add(image.path)
                    }

                    imageField.onActivityResult(
                        2,
                        Activity.RESULT_OK,
                        Intent().putStringArrayListExtra("images", imagesList)
                    )
                }
            }
    }

    override fun onAttach(@NonNull context: Context) {
        // Injection runs before super.onAttach so that injected members exist before any lifecycle
        // code uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Built here because it needs a Context; the scroll view's touch listener and handleTouch
        // feed it events.
        gestureDetector =
            GestureDetectorCompat(
                context,
                ScrollGestureListener(),
            )
    }

    override fun onDestroy() {
        // Cancels uploads and banner loads so their callbacks do not touch the fragment after it
        // is destroyed.
        taskRunner.cancelAll()
        super.onDestroy()
    }

    final override fun onPause() {
        // Dropping the reference makes the next getSheetController call create a new repository.
        sheetController?.run {
            close()
            sheetController = null
        }
        super.onPause()
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        // The scroll position is saved only when the layout has a scroll view.
        scrollView?.let { bundle.putInt("scroll_position", it.scrollY) }
        bundle.putInt("image_size_limit", imageSizeLimit)
        bundle.putInt("max_images", maxImages)
        super.onSaveInstanceState(bundle)
    }

    final override fun onStop() {
        (fragmentManager?.findFragmentByTag("step_dialog") as StepFragmentDialog?)?.dismissAllowingStateLoss()
        super.onStop()
    }

    // Reads the current full_shipment value, turns it into an account type, package size, carriers
    // and cost, and opens the shipping chooser with those choices preselected.
    fun launchShippingChooser() {
        val host = activity as SolraNorNg
        val shippingField = fieldViews["full_shipment"]
        val packageSize = host.getShippingOptions()
        host.getAvailableCarriers()

        if (shippingField != null) {
            // Throws when the shipping field has no value yet.
            val shippingValue = shippingField.value2!!
            var shipmentType: AccountType? = null
            var packageSizeSelected: String? = null
            var shippingCost: String? = null
            var carriersSelected: List<String> = ArrayList()

            for (itemValue in shippingValue.valuesOf("full_shipment")) {
                when (itemValue.id) {
                    "item_shipping_package_size" -> packageSizeSelected = itemValue.value
                    "shipping_carriers" ->
                        if (itemValue.value != null) {
                            carriersSelected = itemValue.value.splitPipes()
                        }
                    "item_shipping_cost" -> shippingCost = itemValue.value
                    "item_shipping_type" -> {
                        // parseInt throws NumberFormatException for a null or non-numeric value.
                        // The parsed number is matched against AccountType.value, and an unknown
                        // number throws IllegalArgumentException.
                        val parsed = Integer.parseInt(itemValue.value)
                        shipmentType = null
                        for (type in AccountType.values()) {
                            if (type.value == parsed) {
                                shipmentType = type
                                break
                            }
                        }
                        if (shipmentType == null) {
                            throw IllegalArgumentException("No ShipmentType with value $parsed")
                        }
                    }
                    else -> {
                        /* no-op */
                    }
                }
            }

            // Offers both shipping modes, built the same way as in openShippingChooser.
            val config =
                ShippingConfiguration(
                    PredictionType.DEFAULT,
                    "",
                    -1,
                    host.getShippingOptions(),
                    host.getAvailableCarriers(),
                    listOf(
                        ShippingMode.TuttoSubito(true, true),
                        ShippingMode.LiteShipping(false, true)
                    )
                )

            // The private type is checked first, so a private shipment goes to the cost-only
            // branch even when a package size is stored. For example, with type PRIVATE and cost X
            // the chooser gets (category, config, PRIVATE, null, null, X). When neither branch
            // matches, nothing is launched.
            when {
                shipmentType != null && shipmentType == AccountType.PRIVATE && packageSize != null ->
                    shippingLauncher.launch(
                        ShippingInput(
                            host.getCategoryId(),
                            config,
                            shipmentType,
                            null,
                            null,
                            shippingCost
                        )
                    )

                shipmentType != null && packageSizeSelected != null && packageSize != null ->
                    shippingLauncher.launch(
                        ShippingInput(
                            host.getCategoryId(),
                            config,
                            shipmentType,
                            packageSizeSelected,
                            carriersSelected,
                            null
                        )
                    )
            }
        }
    }

    // Values are collected from the old field views before rebuildFields clears them, then given
    // to the new views, so values whose keys exist in both steps carry over. When no views result,
    // setPendingValue keeps the value in initialValue for a later rebuild.
    fun setModelAndStep(j: SolraNorStep, i: Int) {
        model = j
        stepIndex = i

        val value = StepFieldValue()
        collectValues(value)
        rebuildFields()
        setPendingValue(value)
    }

    fun setStepIndex(i: Int) {
        stepIndex = i
    }

    final override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Returning false lets the scroll view still handle the touch itself after the detector
        // has seen it.
        scrollView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
    }

    // Sends each result to its handler. CREATE_IMAGE_INTENT results go to the photo queue,
    // FIELD_REQUEST_CODE results go to a multi-select field, and any higher code is passed to
    // every field view with FIELD_REQUEST_CODE subtracted. For example, 10005 reaches the views as
    // 3. Other codes are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == CREATE_IMAGE_INTENT) {
            if (resultCode == Activity.RESULT_OK) {
                val context = requireContext()
                val image = ImageCaptureIntents.pendingFiles
                // Sources are tried in this order: data the app dependencies can handle,
                // multi-item clip data, a single content URI copied into a cache file, and finally
                // the newest pending capture file.
                val paths = when {
                    (context.applicationContext as DependencyProvider).dependencies.canHandle(intent) ->
                        (context.applicationContext as DependencyProvider).dependencies.getSharedTexts(intent)
                    intent?.clipData != null ->
                        (context.applicationContext as DependencyProvider).dependencies.getActivityNames(intent)
                    intent?.data != null -> {
                        // A random name keeps copies in the cache directory from overwriting each
                        // other.
                        val file = File(context.cacheDir, "${UUID.randomUUID()}.tmp")
                        val uri = intent.data!!
                        try {
                            val input = context.contentResolver.openInputStream(uri)
                                ?: throw NullPointerException("Got null InputStream")

                            input.use { stream ->
                                FileOutputStream(file).use { out ->
                                    val buffer = ByteArray(1_024)
                                    var read: Int

                                    // read returns -1 at the end of the stream, which ends the
                                    // loop; each chunk of up to 1,024 bytes is written as it is
                                    // read.
                                    while (stream.read(buffer).also { read = it } > 0) {
                                        out.write(buffer, 0, read)
                                    }
                                }
                            }

                            listOf(file.path)
                        } catch (io: IOException) {
                            Logs.forest.run {
                                error(io, "Can't write photo to temp file")
                            }

                            emptyList()
                        }
                    }
                    else -> {
                        // Drop pending files that no longer exist
                        while (image.peekLast() != null && !image.peekLast().exists()) {
                            image.removeLast()
                        }

                        try {
                            // Takes the newest capture file that still exists. An empty deque
                            // throws NoSuchElementException and gives no paths, and the finally
                            // block clears the deque either way so older files are not picked up
                            // by a later result.
                            listOf(image.removeLast().path)
                        } catch (ignored: NoSuchElementException) {
                            emptyList()
                        } finally {
                            image.clear()
                        }
                    }
                }

                val size = paths.size
                // More paths than imageSizeLimit shows an error and uploads nothing. For example,
                // with a limit of 3, five returned paths give the snackbar, while exactly three
                // are uploaded.
                if (size > imageSizeLimit) {
                    val message =
                        getString(R.string.too_much_photo, maxImages)
                    (activity as SolraNorNg?)?.run {
                        val target = window.decorView.rootView

                        if (target != null) {
                            val view = snackbarFactory.createSnackbar(
                                0,
                                message,
                                target
                            ) as NotificationSnackbar

                            view.setSize(CactusNotificationView.Size.MEDIUM)
                            view.setType(CactusNotificationView.Type.NEGATIVE)
                            view.setAnimationMode(1)
                            // Anchoring to adin_snackbar_anchor places the snackbar relative to
                            // that view instead of the bottom of the window.
                            view.setAnchorView(
                                target.findViewById<View>(R.id.adin_snackbar_anchor)
                            )

                            view.show()
                        }
                    }
                } else {
                    photoPicker.setFilesAndUploadNext(paths)
                }
            }
        } else {
            val values = fieldViews
            if (requestCode == FIELD_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // A FIELD_REQUEST_CODE result must carry the field key in "field_qs"; a
                    // missing intent or extra throws.
                    val qsField = intent!!.getStringExtra("field_qs")!!
                    val multiSelectField = fieldViews[qsField]
                    var value: StepFieldValue?
                    if (multiSelectField != null) {
                        val field = model.findField(qsField)
                        val itemValues: Array<ItemValue> = field.itemValues
                        // Positions in checked_items match positions in the field's item values,
                        // so it must be no longer than them. For example, [true, false, true] over
                        // items [A, B, C] selects A and C.
                        val checkedItems = intent.getBooleanArrayExtra("checked_items")!!
                        val toAdd = ArrayList<ItemValue>()
                        var index = 0
                        val checkedItemsLength = checkedItems.size
                        while (index < checkedItemsLength) {
                            if (checkedItems[index]) {
                                toAdd.add(itemValues[index])
                            }
                            index++
                        }
                        value = StepFieldValue.of(qsField, *toAdd.toTypedArray())
                        // The error is cleared and the view updated before the change is reported,
                        // so the host sees the same value the view shows.
                        multiSelectField.clearError()
                        multiSelectField.setValue(value)
                        deliverFieldValue(field, value)
                    }
                }
            } else if (requestCode > FIELD_REQUEST_CODE) {
                var index = 0
                val size = values.size()
                // Every field view receives the result, and each one decides whether the reduced
                // code is its own.
                while (index < size) {
                    values
                        .valueAt(index)
                        .onActivityResult(
                            requestCode - FIELD_REQUEST_CODE,
                            resultCode,
                            intent,
                        )
                    index++
                }
            }
        }
    }

    fun getCredentials(): Credentials {
        return credentialsProvider.getStoredCredentials()
    }

    protected fun rebuildFields() {
        // Without a SolraNorNg activity the method returns before clearing anything, so the
        // existing views stay.
        val host = activity as SolraNorNg? ?: return
        val factory = StepFieldFactory(host)
        fieldViews.clear()
        fieldContainer.removeAllViews()
        val fields = model.fields
        run {
            // Walks the fields backwards and inserts each view at index 0, so the container ends
            // up in model order. For fields [a, b, c], adding c, then b at the front, then a gives
            // [a, b, c].
            var i = fields.size - 1
            while (i >= 0) {
                val field = fields[i]
                val view = factory.create(field, fieldContainer)
                val key = field.key
                view.tag = key
                // Adding the key's hash gives fields built from the same layout different ids,
                // unless their hashes collide.
                view.id += key.hashCode()

                fieldViews.put(key, view)
                view.bindFragment(this)

                fieldContainer.addView(view, 0)
                // The whole pending value is given to every new view.
                if (initialValue != null) {
                    view.setValue(initialValue)
                }
                i--
            }
        }
        initialValue = null
        if (scrollPosition > 0) {
            val position = scrollPosition

            scrollPosition = 0
            // The 100 ms delay lets the new views lay out first, so the saved offset can be
            // reached.
            scrollView!!.postDelayed({ scrollView!!.scrollTo(0, position) }, 100L)
        }
        // The banner is requested after the fields are in place, on every rebuild.
        requestStepData()
    }

    fun renderEmptyContent() {
        // Passing null to ComposeBanner is the empty state used whenever no banner can be loaded.
        composeView?.setContent {
            ComposeBanner(null)
        }
    }

    fun showBanner(banner: AdInBannerModel) {
        composeView!!.setContent {
            ComposeBanner(banner)
        }
    }

    // Loads a banner only when there is a banner view, a SolraNorNg host, a category for events
    // and a step index of 0 or 1; otherwise it shows the empty state. For example, step index 1 in
    // edit mode requests "EDITAD" with "LEGACY_ADIN_STEP_2".
    protected open fun requestStepData() {
        if (composeView == null) return

        val host = activity as SolraNorNg?
        if (host == null) {
            renderEmptyContent()
            return
        }

        val category = host.getCategoryForEvents()
        if (category == null) {
            renderEmptyContent()
            return
        }
        val editMode = if (model.isEditMode) "EDITAD" else "NEWAD"
        val stepMode =
            when (stepIndex) {
                0 -> "LEGACY_ADIN_STEP_1"
                1 -> "LEGACY_ADIN_STEP_2"
                else -> ""
            }

        if (stepMode.isEmpty()) {
            renderEmptyContent()
            return
        }

        // When the category has no id, nothing is launched and the banner view keeps whatever it
        // showed before.
        category.categoryId?.let {
            taskRunner.launch(
                SubmitAdLambda(this, it, editMode, stepMode) as suspend () -> AdInBannerModel,
                { banner -> showBanner(banner) },
                { renderEmptyContent() },
            )
        }
    }

    // A null choice is ignored. FullShipping stores the full-shipping account type, the package
    // size and the carrier ids joined with joinPipes. Any other choice is cast to LiteShipping,
    // which throws for other subtypes, and stores the private account type and the cost.
    private fun applyShippingChoice(choice: ShippingChoice?) {
        if (choice != null) {
            val shippingField = fieldViews["full_shipment"]
            if (shippingField != null) {
                val field = model.findField("full_shipment")
                val accountType: Int
                val packageSize: String?
                val shippingCost: String?
                val carriersValue: String?
                when (choice) {
                    is ShippingChoice.FullShipping -> {
                        accountType = AccountType.TUTTO_SUBITO.value
                        packageSize = "${choice.packageSizeSelected}"
                        shippingCost = null
                        carriersValue = choice.carriersSelectedIds.joinPipes()
                    }
                    else -> {
                        val liteShipping = choice as ShippingChoice.LiteShipping
                        accountType = AccountType.PRIVATE.value
                        packageSize = null
                        shippingCost = "${liteShipping.cost}"
                        carriersValue = null
                    }
                }

                // packageSize is always set in the full-shipping branch, and shippingCost always
                // in the other. For example, LiteShipping with cost X gives item_shipping_type =
                // PRIVATE.value and item_shipping_cost = X.
                val value = if (accountType == AccountType.TUTTO_SUBITO.value) {
                    val first = ItemValue("item_shipping_type", "$accountType")
                    val second = ItemValue("item_shipping_package_size", packageSize!!)
                    if (carriersValue != null) {
                        StepFieldValue.of(
                            "full_shipment",
                            first,
                            second,
                            ItemValue("shipping_carriers", carriersValue)
                        )
                    } else {
                        StepFieldValue.of("full_shipment", first, second)
                    }
                } else {
                    val itemValue = ItemValue("item_shipping_type", "$accountType")
                    if (shippingCost != null) {
                        StepFieldValue.of("full_shipment", itemValue, ItemValue("item_shipping_cost", shippingCost))
                    } else {
                        StepFieldValue.of("full_shipment", itemValue)
                    }
                }

                shippingField.setValue(value)
                deliverFieldValue(field, value)
            }
        }
    }

    // Appends a shipping_carriers item to the existing full_shipment items without removing any
    // carriers item already there. It does nothing when the field is missing or has no value.
    fun addShippingCarrier(shippingCarrier: String) {
        val shippingField = fieldViews["full_shipment"]
        if (shippingField != null && shippingField.value2 != null) {
            val shippingValue = shippingField.value2!!
            val field = model.findField("full_shipment")
            val carriers = ItemValue("shipping_carriers", shippingCarrier)
            val values = shippingValue.valuesOf("full_shipment")
            if (values != null) {
                val value =
                    StepFieldValue.of(
                        "full_shipment",
                        *values.plusElement(carriers)
                    )
                shippingField.setValue(value)
                deliverFieldValue(field, value)
            }
        }
    }

    // An empty carriers string leaves out the shipping_carriers item, so only the type and the
    // package size are stored.
    fun setShippingValue(shipmentType: Int, packageSize: String, carriers: String) {
        val shippingField = fieldViews["full_shipment"]
        if (shippingField != null) {
            val field = model.findField("full_shipment")
            val first = ItemValue("item_shipping_type", Integer.toString(shipmentType))
            val second = ItemValue("item_shipping_package_size", packageSize!!)
            val value: StepFieldValue
            if (carriers.isNotEmpty()) {
                value = StepFieldValue.of(
                    "full_shipment",
                    first,
                    second,
                    ItemValue("shipping_carriers", carriers)
                )
            } else {
                value = StepFieldValue.of("full_shipment", first, second)
            }
            shippingField.setValue(value)
            deliverFieldValue(field, value)
            shippingField.addOnLayoutChangeListener(ScrollOnLayoutListener(this, shippingField))
        }
    }

    fun setFieldValue(k: SolraNorField, s: String?, value: StepFieldValue?) {
        // Changes for fields that have no view in this step are ignored.
        val view = fieldViews.get(k.key) ?: return
        view.onFieldChanged(s, value)
    }

    fun handleFieldSelection(b1: StepFieldDelegate) {
        (activity as BaseActivity).bubbleFragment.unregister(b1)
    }

    // Reuses the cached repository while its isRegionAware matches the model's edit flag; on a
    // mismatch it closes the old one and creates a new one with the current flag.
    fun getSheetController(): LocationsRepository? {
        val current = sheetController
        if (current != null && current.isRegionAware() != model.isEditMode) {
            current.close()
            sheetController = null
        }

        if (sheetController == null) {
            sheetController = LocationsRepository(model.isEditMode, activity)
        }
        return sheetController
    }

    fun setPickedImages(list: ArrayList<String>) {
        photoPicker.setFilesAndUploadNext(list)
    }

    fun openMorePhotos() {
        startActivity(intentFactory.createInformativeIntent(AdInNavigation.InformativeFlowType.MORE_PHOTOS))
    }

    fun openTuttoSubitoPage() {
        startActivity(intentFactory.createInformativeIntent(AdInNavigation.InformativeFlowType.TUTTO_SUBITO))
    }

    fun openGallery(paths: Array<String>, limit: Int) {
        val images = ArrayList<GalleryImage>()
        // Every local path shares one random group id; the gallery's answer is handled by
        // galleryLauncher's callback registered in onCreate.
        val groupId = UUID.randomUUID().toString()
        for (path in paths) {
            images.add(GalleryImage.Local(groupId, path))
        }
        val intent = galleryRouter.createIntent(limit, images)
        galleryLauncher.launch(intent)
    }

    fun openShippingChooser() {
        // Unlike launchShippingChooser, this opens the chooser with no account type, package size,
        // carriers or cost preselected.
        val host = activity as SolraNorNg? ?: return

        val config = ShippingConfiguration(
            PredictionType.DEFAULT,
            "",
            -1,
            host.getShippingOptions(),
            host.getAvailableCarriers(),
            listOf(
                ShippingMode.TuttoSubito(true, true),
                ShippingMode.LiteShipping(false, true)
            )
        )

        shippingLauncher.launch(
            ShippingInput(
                host.getCategoryId(),
                config,
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * Starts the image picker.
     *
     * @param sizeLimit the most images accepted back from the picker
     * @param maxImages the number shown in the error message when too many images are returned
     */
    fun startImagePicker(sizeLimit: Int, maxImages: Int) {
        // These values are checked against the returned paths in onActivityResult.
        imageSizeLimit = sizeLimit
        this.maxImages = maxImages
        startActivityForResult(
            ImageCaptureIntents.createImageIntent(requireContext(), sizeLimit),
            CREATE_IMAGE_INTENT,
        )
    }

    // The request is filled from the current value, remembered together with its target, and sent
    // through the activity. The answer comes back to onValueListSuccess or onValueListError.
    fun openValueList(url: String?, value: StepFieldValue, target: ItemTypeDefault) {
        val request = SolraNorListRequest(url)
        value.forEachValue(request)
        pendingRequests.put(request, target)
        val host = activity as BaseActivity?
        host?.dispatchRequest(request, this)
    }

    @BubbleFragment.OnFailure
    fun onValueListError(request: SolraNorListRequest, resultCode: Int) {
        // Answers with no matching entry are ignored.
        val host = pendingRequests.remove(request)
        host?.bindSource(request, resultCode)
    }

    @BubbleFragment.OnSuccess
    fun onValueListSuccess(request: SolraNorListRequest, data: ItemValueList) {
        val host = pendingRequests.remove(request)
        host?.bindData(request, data)
    }

    // No request is sent here: the target is told at once through bindData with
    // SolraNorDefaultContext.INSTANCE, and the cached full image, if a URL is given, is evicted.
    fun removeRemoteImage(id: Int, target: ItemTypePhoto, fullImageUrl: String?) {
        val removeRequest = PhotoRemoveEvent(id)
        pendingRequests.put(removeRequest, target)
        pendingRequests.remove(removeRequest)?.bindData(removeRequest, SolraNorDefaultContext.INSTANCE)
        fullImageUrl?.let { AdImageCache.removeImage(it) }
    }

    fun getScrollView(): ScrollView? {
        return scrollView
    }

    fun scrollSmoothlyTo(y: Int) {
        // Requires the layout to have a scroll view.
        scrollView!!.smoothScrollTo(0, y)
    }

    // Before any field view exists the value is kept for rebuildFields; afterwards the whole value
    // is given to every view at once.
    fun setPendingValue(x: StepFieldValue) {
        val s = fieldViews.size()
        if (s == 0) {
            initialValue = x
            return
        }
        for (i in 0 until s) {
            fieldViews.valueAt(i).setValue(x)
        }
    }

    /**
     * Shows errors for invalid fields and scrolls to the first invalid field.
     *
     * @param errors the map of invalid fields and errors
     */
    fun showFieldErrors(errors: Map<String, CharSequence?>) {
        val views = fieldViews
        val set: Set<Map.Entry<String, CharSequence?>> = errors.entries
        for ((key, value) in set) {
            val field = views[key]
            field?.setError2(value)
        }
        var firstInvalid = -1
        var i = 0
        val s = views.size()
        while (i < s) {
            if (errors.containsKey(views.keyAt(i))) {
                firstInvalid = i
                break
            }
            i++
        }
        if (firstInvalid >= 0) {
            val top = views.valueAt(firstInvalid).top
            scrollView!!.postDelayed({ scrollView!!.smoothScrollTo(0, top) }, 200L)
        }
    }

    fun deliverFieldValue(k: SolraNorField, value: StepFieldValue) {
        // A local copy of host is read once, so the null check and the call use the same
        // reference.
        val host = host
        if (host != null) {
            host.onFieldChanged(model, k, value)
        } else {
            pendingField = k
            pendingValue = value
        }
    }

    // Replays the buffered change once, then clears the buffer, so it reaches the host exactly one
    // time.
    fun attachHost(newHost: SolraNorNg) {
        host = newHost
        val value = pendingValue
        if (value != null) {
            val field = pendingField
            if (field != null) {
                newHost.onFieldChanged(model, field, value)
                pendingField = null
                pendingValue = null
            }
        }
    }

    // Merges every view's value into the given one. Before merging, each image item's value is
    // replaced with Gson JSON of a DaphneImageModel: (true, last path segment of the cached URL)
    // when the image was uploaded, or (false, last segment of its id) in edit mode. In edit mode,
    // a segment containing "IMG_" is logged and the item left unchanged; in a new ad with no
    // cached upload the item is also left as it is. For example, a cached URL ending in abc.jpg
    // gives DaphneImageModel(true, "abc.jpg").
    open fun collectValues(value: StepFieldValue) {
        val values = fieldViews
        var index = 0
        val fieldCount = values.size()

        while (index < fieldCount) {
            val field = values.valueAt(index)
            val fieldValue = field.value2

            if (fieldValue != null) {
                if (fieldValue.hasKey("image")) {
                    for (image in fieldValue.valuesOf("image")) {
                        val uri = image.id

                        val cachedImage = AdImageCache.getImage(uri)
                        val itemValue: String? = if (cachedImage != null) {
                            Uri
                                .parse(cachedImage.url)
                                .lastPathSegment
                                ?.let {
                                    Gson().toJson(
                                        DaphneImageModel(
                                            true,
                                            it
                                        )
                                    )
                                }
                        } else if (model.isEditMode) {
                            Uri
                                .parse(uri)
                                .lastPathSegment
                                ?.run {
                                    when {
                                        !contains("IMG_") -> {
                                            Gson().toJson(
                                                DaphneImageModel(
                                                    false,
                                                    this
                                                )
                                            )
                                        }

                                        else -> {
                                            Logs.forest.run {
                                                logError(IllegalStateException("The image name must be a remote image id, not a local one".plus(this@run)))
                                            }

                                            null
                                        }
                                    }
                                }
                        } else {
                            null
                        }

                        itemValue?.run {
                            image.value = this
                        }
                    }
                }

                for (key in fieldValue.keys()) {
                    // Each key's earlier entries are removed before copying. An empty registration
                    // date therefore clears any regdate already in the target and adds nothing
                    // back.
                    value.remove(key)

                    // An empty registration date is not copied
                    if ("regdate" == key && fieldValue.firstValue(key)?.id.isNullOrEmpty()) {
                        continue
                    }
                    value.addItems(key, *fieldValue.valuesOf(key))
                }
            }

            index++
        }
    }

    @Suppress("unused")
    @BubbleFragment.OnFailure
    fun onAddImageError(request: AddImageRequest, int: Int) {
        // Clearing the queue drops the images still waiting, so one failure stops the rest of the
        // batch. Upload failures from uploadPhoto arrive here with code 0.
        photoPicker.clear()
        val host = pendingRequests.remove(request)
        host?.bindSource(request, int)
    }

    // The remote image is cached under its local path so that collectValues can find it later. The
    // queue moves to the next image before the delegate gets the response with the remote URL.
    private fun onUploadSuccess(s: String, b1: AddImageRequest, image: AdInRemoteImage) {
        AdImageCache.putImage(s, image)
        val b3 = AddImageResponse(image.url)
        photoPicker.uploadNext()
        val b2 = pendingRequests.remove(b1)
        b2?.bindData(b1, b3)
    }

    private fun onImageFailure(e1: Exception) {
        Logs.forest.run {
            error(e1)
        }

        // Clearing the file resets the image field after a failed resize.
        fieldViews["image"]?.setFile(null as File?)
    }

    // Does nothing when the step has no image field. IOException, IllegalStateException and
    // SecurityException from resizing are all handled by onImageFailure.
    fun setImageFromUri(s: String) {
        val t = fieldViews
        if (t["image"] != null) {
            val uri = Uri.parse(s)
            try {
                val file = ImageResizer.resizeImage(requireContext(), uri, 1600.0, 1200.0)
                t["image"]?.setFile(file)
            } catch (e: IOException) {
                onImageFailure(e)
            } catch (e1: IllegalStateException) {
                onImageFailure(e1)
            } catch (s2: SecurityException) {
                onImageFailure(s2)
            }
        }
    }

    fun uploadPhoto(photo: ItemTypePhoto, s: String) {
        // The request is stored before the upload starts, so the success or failure callback can
        // find its delegate in pendingRequests.
        val b1 = AddImageRequest(s)
        val image = File(s)
        requestsByPath.put(s, b1)
        pendingRequests.put(b1, photo)
        taskRunner.launch(
            UploadImageLambda(this, image) as suspend () -> Any?,
            { image ->
                onUploadSuccess(
                    s = s,
                    b1 = b1,
                    image = image as AdInRemoteImage
                )
            },
            { onAddImageError(b1, 0) },
        )
    }

    // Hides the keyboard when the user scrolls.
    private inner class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Only the vertical distance matters for hiding the keyboard; the event is still passed to
         * the default handling.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            hideKeyboardOnScroll(distanceY)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    // Lets other views feed their touches into the same detector.
    fun handleTouch(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    fun hideKeyboardOnScroll(f1: Float) {
        val activity: Activity? = activity
        val density = 1.0f
        // Hides the keyboard only when a scroll view exists and the vertical distance exceeds one
        // dp, converted to pixels by DimensionUtils.dpToPx.
        if (activity != null && scrollView != null && Math.abs(f1) > DimensionUtils.dpToPx(activity, density)) {
            val inputManager: InputMethodManager? =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(scrollView!!.getWindowToken(), 0)
            }
        }
    }

    /**
     * Validates all the fields in this fragment and scrolls to the first invalid field.
     *
     * @return true if all fields are valid
     */
    fun validateFields(): Boolean {
        var firstInvalid = -1
        var isValid = true
        val views = fieldViews
        var i = 0
        val s = views.size()
        while (i < s) {
            isValid = isValid and views.valueAt(i).validate()
            if (!isValid && firstInvalid < 0) firstInvalid = i
            i++
        }
        val password = views["passwd"]
        val passwordCheck = views["passwd_ver"]
        if (password != null && passwordCheck != null) {
            val v1 = password.value2
            val v2 = passwordCheck.value2
            // A missing value is compared as an empty ItemValue; the check uses ItemValue's
            // equals.
            val p1: ItemValue? = if (v1 != null) v1.firstValue("passwd") else ItemValue("", "")
            val p2: ItemValue? = if (v2 != null) v2.firstValue("passwd_ver") else ItemValue("", "")
            if (p1 != p2) {
                val none = resources.getString(R.string.password_not_mach)

                passwordCheck.setError2(none)
                // A password mismatch returns false without scrolling, even when other fields are
                // also invalid.
                return false
            }
        }
        if (!isValid && firstInvalid >= 0) {
            val top = views.valueAt(firstInvalid).top
            // The 200 ms delay lets error messages lay out before scrolling to the first invalid
            // view.
            scrollView!!.postDelayed(
                {
                    scrollView!!.smoothScrollTo(
                        0,
                        top,
                    )
                },
                200L,
            )
        }
        return isValid
    }

    private companion object {
        const val CREATE_IMAGE_INTENT = 3543
        /**
         * FIELD_REQUEST_CODE is both the multi-select result code and the offset subtracted before
         * larger codes are passed to the field views.
         */
        const val FIELD_REQUEST_CODE = 10002
    }
}
