/*
 * Keeps the ad-in flow's state in a SavedStateHandle under string keys such as "step1", "step2",
 * "step3", "config", "category" and the shipping keys, so it survives process death. Step two,
 * step three and the configuration are also cached in fields that init loads from the handle. Step
 * one is reread from the handle on every access, and each change writes back a whole modified
 * copy. Image uploads run in viewModelScope, merge their results into step one and then raise a
 * submit flag. getAdCreateEditState builds the network request from step two, the category, step
 * one's remote images and the saved shipping data, so those must be stored first.
 */
package it.subito.adin.impl.renbeto.flowstate

import shipping.proximity.AccountType
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import renbeto.shipping.ShippingInput
import renbeto.shipping.ShippingParamsMapper
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.datamodel.flowstate.filterImagesToUpload
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import it.subito.adin.impl.core.categorymodel.AdInCategory
import it.subito.adin.impl.core.imageuploader.AdInMultiImageInteractor
import it.subito.adin.impl.networking.adcreateedit.AdTypeRequest
import it.subito.adin.impl.networking.adcreateedit.AdRequest
import it.subito.adin.impl.networking.adcreateedit.AdImageRequest
import it.subito.adin.impl.networking.adcreateedit.AdLocationRequest
import it.subito.adin.impl.networking.adcreateedit.AdNetworkRequestModel
import it.subito.adinshipment.api.ShippingChoice
import it.subito.shipping.api.configuration.ShippingConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ad.listing.ListingType

/**
 * ViewModel holding the state of the ad-in flow.
 * Every step is persisted in the [SavedStateHandle] so that it can be restored.
 */
class AdInViewFlowState(
    private val savedStateHandle: SavedStateHandle,
    private val imageUploader: AdInMultiImageInteractor,
    private val buildFeatureUseCase: ShippingParamsMapper,
    private val preferences: SharedPreferences,
) : ViewModel(), RenbeToEditor {

    /**
     * Set in init from the handle or from defaults. setConfig replaces it and also saves the raw
     * Config, while setConfiguration only updates this field, so after restoration init rebuilds
     * it from the "config" key.
     */
    private lateinit var _configuration: AdStepInfo.Configuration
    private lateinit var _stepTwoInfo: AdStepInfo.AdStepTwoInfo
    private lateinit var _stepThreeInfo: AdStepInfo.AdStepThreeInfo
    /**
     * Restored from "upload_images_status", so an upload that already finished is still reported
     * as done after restoration. getSubmitStatus exposes it.
     */
    private val uploadImagesStatus = MutableStateFlow(
        savedStateHandle.get<Boolean>("upload_images_status") ?: false,
    )

    override val stepTwoInfo: AdStepInfo.AdStepTwoInfo
        get() = _stepTwoInfo

    override val configuration: AdStepInfo.Configuration
        get() = _configuration

    /**
     * All three lateinit fields are assigned here, before any getter can read them, so the getters
     * never hit an uninitialized property.
     */
    init {
        _stepTwoInfo = loadStepTwoInfo()
        _stepThreeInfo = savedStateHandle.get<AdStepInfo.AdStepThreeInfo>("step3") ?: AdStepInfo.AdStepThreeInfo(null)
        _configuration = loadConfiguration()
    }

    private fun loadStepOneInfo(): AdStepInfo.AdStepOneInfo {
        return savedStateHandle.get<AdStepInfo.AdStepOneInfo>("step1") ?: AdStepInfo.AdStepOneInfo()
    }

    private fun loadConfiguration(): AdStepInfo.Configuration {
        // With no saved config the flow falls back to 6 images, a non-pro account and no widgets;
        // the maxImages getter uses the same fallback of 6.
        val config = savedStateHandle.get<Config>("config") ?: Config(
            maxImages = 6,
            isPro = false,
            widgetsConfiguration = emptyList(),
        )
        return with(config) {
            AdStepInfo.Configuration(
                numberOfImages = maxImages,
                isPro = isPro,
                widgetsConfiguration = widgetsConfiguration,
            )
        }
    }

    private fun loadStepTwoInfo(): AdStepInfo.AdStepTwoInfo {
        return savedStateHandle["step2"] ?: AdStepInfo.AdStepTwoInfo()
    }

    private fun setStepOneInfo(stepOneInfo: AdStepInfo.AdStepOneInfo) {
        savedStateHandle["step1"] = stepOneInfo
    }

    /**
     * Counts only the step one images that filterImagesToUpload keeps, not every image in the
     * list.
     */
    override fun getMinImages(): Int {
        return loadStepOneInfo().filterImagesToUpload().size
    }

    override val maxImages: Int
        get() = savedStateHandle.get<Config>("config")?.maxImages ?: 6

    override fun uploadImages() {
        // Runs in viewModelScope, so the coroutine ends when the ViewModel is cleared, and
        // onCleared also cancels the uploader.
        viewModelScope.launch {
            val imageList = loadStepOneInfo().filterImagesToUpload()
            val uploadedImages = imageUploader.uploadImages(imageList.toSet())
            setImageMap(uploadedImages)
            // The flag is raised only after setImageMap has merged the results, so a collector
            // that sees true reads step one with the uploaded images already in place.
            uploadImagesStatus.value = true
            savedStateHandle["upload_images_status"] = true
        }
    }

    /**
     * Throws when no category is saved; isCategorySelected checks the same key without throwing.
     */
    override val category: AdInCategory
        get() = savedStateHandle.get<AdInCategory>("category")
            ?: throw IllegalStateException("category not set on SavedStateHandle")

    override val isCategorySelected: Boolean
        get() = savedStateHandle.contains("category")

    override val title: String
        get() = stepTwoInfo.title

    override fun setImageUrls(images: ArrayList<AdInImage>) {
        setStepOneInfo(
            stepOneInfo = loadStepOneInfo().copy(images = images),
        )
    }

    override fun getImageError(): AdInErrorCta? {
        // One-shot read: the stored CTA is returned once and then cleared, so a second call
        // returns null until showWarning sets a new one.
        val error = loadStepOneInfo().retryAction
        setStepOneInfo(
            stepOneInfo = loadStepOneInfo().copy(retryAction = null),
        )
        return error
    }

    override fun setConfig(config: Config) {
        _configuration = AdStepInfo.Configuration(
            numberOfImages = config.maxImages,
            isPro = config.isPro,
            widgetsConfiguration = config.widgetsConfiguration,
        )
        // The raw Config is persisted so that loadConfiguration rebuilds the same values after
        // restoration.
        savedStateHandle["config"] = config
    }

    override val retryCount: Int
        get() = stepTwoInfo.contentVersion
    override fun setImages(images: List<AdInImage>) {
        savedStateHandle["images"] = images
    }

    override fun getSubmitStatus(): Flow<Boolean> = uploadImagesStatus

    override val imageIndex: Int
        get() = savedStateHandle.get<Int>("images_offset") ?: 0

    override val config: Config
        get() = savedStateHandle.get<Config>("config") ?: throw IllegalStateException("config not saved")

    override fun showFieldError(errorCounter: Int, adId: String) {
        // The error counter is kept as contentVersion, which retryCount reads back, together with
        // the ad id. The "upload_ad_status" flag set below is what makes isSubmitting return true.
        setStepTwoInfoData(
            stepTwoInfo.copy(contentVersion = errorCounter, id = adId),
        )
        savedStateHandle["upload_ad_status"] = true
    }

    override fun setImageIndex(index: Int) {
        savedStateHandle["images_offset"] = index
    }

    override fun isSubmitting(): Boolean {
        return savedStateHandle.get<Boolean>("upload_ad_status") ?: false
    }

    override fun setShippingConfiguration(value: ShippingConfiguration) {
        savedStateHandle["shipping_configuration"] = value
    }

    override fun getImagesToUpload(): List<AdInImage.ImageToUpload> {
        // Caps the list with the saved config rather than the cached field. For example, 8 pending
        // images with a limit of 6 return the first 6.
        return loadStepOneInfo().filterImagesToUpload().take(loadConfiguration().numberOfImages)
    }

    override fun setTitle(text: String) {
        preferences.edit { putString("keep_phone_number", text) }
    }

    override fun setImagesToUpload(images: List<AdInImage.ImageToUpload>) {
        // Appends to the current images and does not remove duplicates.
        setStepOneInfo(
            loadStepOneInfo().copy(
                images = loadStepOneInfo().images + images,
            ),
        )
    }

    override fun isUploading(): Boolean {
        return savedStateHandle.contains("step2")
    }

    override fun setImageList(rearrangedImages: ArrayList<AdInImage>) {
        setStepOneInfo(loadStepOneInfo().copy(images = rearrangedImages))
    }

    override fun clearImages() {
        setStepOneInfo(loadStepOneInfo().copy(images = emptyList()))
    }

    override fun setCategory(value: AdInCategory) {
        savedStateHandle["category"] = value
    }

    override fun setStepTwoInfo(step2: AdStepInfo.AdStepTwoInfo) {
        setStepTwoInfoData(step2)
    }

    /**
     * Writes to both the handle and the cache, so the stepTwoInfo getter and a restored instance
     * see the same value.
     */
    override fun setStepTwoInfoData(value: AdStepInfo.AdStepTwoInfo) {
        savedStateHandle["step2"] = value
        _stepTwoInfo = value
    }

    override fun getImages(): List<AdInImage.ImageToUpload> {
        return savedStateHandle.get<List<AdInImage.ImageToUpload>>("images") ?: emptyList()
    }

    override fun setLoading(loading: Boolean) {
        preferences.edit { putBoolean("keep_phone_hidden_v1", loading) }
    }

    override val promoteInfo: AdStepInfo.AdStepTwoPromoteInfo
        get() {
            // A missing id becomes an empty string. The version is sent as text, and the category
            // getter throws if no category was saved.
            val id = loadStepTwoInfo().id ?: ""
            val contentVersion = loadStepTwoInfo().contentVersion.toString()
            val categoryId = category.id
            val adType = loadStepTwoInfo().adType
            val title = loadStepTwoInfo().title
            // Price is set only for SELL ads and only when the text parses as an Int. For example,
            // "12.50" gives null.
            val price = if (stepTwoInfo.adType == ListingType.SELL) {
                stepTwoInfo.price?.toIntOrNull()
            } else {
                null
            }

            return AdStepInfo.AdStepTwoPromoteInfo(
                adId = id,
                adVersion = contentVersion,
                categoryId = categoryId,
                adType = adType,
                title = title,
                price = price,
            )
        }

    /**
     * Throws when no shipping selection has been saved.
     */
    override fun getShippingSelection(): AdStepInfo.ShippingSelection {
        return savedStateHandle.get<AdStepInfo.ShippingSelection>("shipping_selection") ?: throw IllegalStateException(
            "shipping_selection not saved",
        )
    }

    override val isEditable: Boolean
        get() = savedStateHandle.contains("config")

    override fun setShippingSelection(value: AdStepInfo.ShippingSelection) {
        savedStateHandle["shipping_selection"] = value
    }

    override fun getErrorState(): AdInErrorCta? {
        // One-shot read: the step three CTA is returned once, then replaced by an empty
        // AdStepInfo.AdStepThreeInfo that is also persisted, so it is not shown again after
        // restoration.
        val error = _stepThreeInfo.retryAction
        _stepThreeInfo = AdStepInfo.AdStepThreeInfo(null)
        savedStateHandle["step3"] = _stepThreeInfo
        return error
    }

    override fun setConfiguration(configuration: AdStepInfo.Configuration) {
        this._configuration = configuration
    }

    override fun showError(cta: AdInErrorCta) {
        _stepThreeInfo = AdStepInfo.AdStepThreeInfo(cta)
        savedStateHandle["step3"] = _stepThreeInfo
    }

    override val subtitle: String?
        get() = stepTwoInfo.id
    override val hasImages: Boolean
        get() = loadStepOneInfo().filterImagesToUpload().isNotEmpty()

    override fun setImageMap(uploadedImages: Map<String, AdInImage>) {
        // Each ImageToUpload whose id is a key in the map is swapped for its uploaded result, and
        // every other entry keeps its place. For example, [A(id 1), R, B(id 2)] with the map {1 ->
        // X} becomes [X, R, B].
        setStepOneInfo(
            loadStepOneInfo().copy(
                images = loadStepOneInfo().images.map {
                    if (it is AdInImage.ImageToUpload && it.id in uploadedImages) {
                        // The key check above guarantees that this lookup returns a value.
                        uploadedImages[it.id]!!
                    } else {
                        it
                    }
                },
            ),
        )
    }

    override fun onCleared() {
        // Pending uploads are cancelled before the ViewModel's own teardown.
        imageUploader.cancelAll()
        super.onCleared()
    }

    override fun isValid(): Boolean {
        return _stepTwoInfo.isShipmentAvailable
    }

    override fun showWarning(cta: AdInErrorCta) {
        setStepOneInfo(loadStepOneInfo().copy(retryAction = cta))
    }

    /**
     * Throws if the category, shipping selection or shipping configuration was not saved. The town
     * id is the first of the town pair.
     */
    override fun getAdCreateEditState(): AdRequest {
        val title = stepTwoInfo.title
        val description = stepTwoInfo.description
        val catId = category.id.toInt()
        // As in promoteInfo, only SELL ads carry a price, and text that is not an integer becomes
        // null.
        val price = if (stepTwoInfo.adType == ListingType.SELL) {
            stepTwoInfo.price?.toIntOrNull()
        } else {
            null
        }
        val location = AdLocationRequest(
            townId = stepTwoInfo.town.first,
        )
        // Only images that are already uploaded (RemoteImage) are sent; entries still waiting to
        // upload are left out.
        val images = loadStepOneInfo().images.filterIsInstance<AdInImage.RemoteImage>().map {
            AdImageRequest(id = it.id)
        }
        val type = when (stepTwoInfo.adType) {
            ListingType.SELL -> AdTypeRequest.SELL
            ListingType.GIFT -> AdTypeRequest.GIFT
        }
        // The company flag is the inverse of the private-advertiser choice.
        val company = !stepTwoInfo.isPrivateAdvertiser
        val hidePhone = stepTwoInfo.hidePhone
        val phoneNumber = stepTwoInfo.phoneNumber
        val shipmentChoice = getShippingSelection().effectiveChoice
        val technicalCategoryId = category.id
        val isShipmentAvailable = stepTwoInfo.isShipmentAvailable
        val shipmentVersion = stepTwoInfo.adFeatures
        val adType = stepTwoInfo.adType
        // Full shipping maps to the TUTTO_SUBITO account with the selected package size as the
        // extra. Lite shipping maps to the PRIVATE account with its cost.
        val (accountType, cost) = when (shipmentChoice) {
            is ShippingChoice.FullShipping -> {
                AccountType.TUTTO_SUBITO to shipmentChoice.packageSizeSelected
            }
            is ShippingChoice.LiteShipping -> {
                AccountType.PRIVATE to shipmentChoice.cost
            }
        }
        // Carriers are sent only when the shipping configuration allows them and the choice is
        // full shipping; in every other case the list is empty. This call throws if no shipping
        // configuration was saved.
        val carriers = if (getShippingConfiguration().carriersAvailable && shipmentChoice is ShippingChoice.FullShipping) {
            shipmentChoice.carriersSelectedIds
        } else {
            emptyList()
        }
        val shippingInfo = ShippingInput(
            categoryId = technicalCategoryId,
            isShipmentAvailable = isShipmentAvailable,
            shippingType = accountType,
            adType = adType,
            shippingExtra = cost,
            shippingCarriers = carriers,
            adFeatures = shipmentVersion,
        )

        // The mapper turns the shipping input into the features that the request carries.
        val features = buildFeatureUseCase.transform(shippingInfo)
        val edit = AdNetworkRequestModel(
            title = title,
            description = description,
            type = type,
            price = price,
            category = catId,
            location = location,
            images = images,
            company = company,
            contactPhone = phoneNumber,
            hidePhone = hidePhone,
            features = features,
        )
        return AdRequest(edit)
    }

    override fun getShippingConfiguration(): ShippingConfiguration {
        // Throws when setShippingConfiguration has not been called in this or a restored state.
        return savedStateHandle.get<ShippingConfiguration>("shipping_configuration") ?: throw IllegalStateException(
            "shipping_configuration not saved",
        )
    }
}
