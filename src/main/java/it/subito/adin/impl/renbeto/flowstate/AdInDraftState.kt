/*
 * Declares what the draft reads and writes in the flow state: the photos in several shapes, the
 * photos still waiting for upload, the carousel position, the image limits and step two's info. It
 * also inherits category, title and shipping access. These are only declarations, with no
 * behaviour.
 */
package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.renbeto.error.AdInErrorCta

/**
 * Holds draft images and step data, and also inherits category, title and shipping access.
 */
interface AdInDraftState : CategoryState, TitleState, ShippingState, ShippingSelectionState {

    fun setImages(imageList: List<AdInImage>)

    /**
     * Takes an ArrayList, while setImages accepts any List.
     */
    fun setImageUrls(imageUrlList: ArrayList<AdInImage>)

    fun setImageMap(imageMap: Map<String, AdInImage>)

    fun setImagesToUpload(images: List<AdInImage.ImageToUpload>)

    fun getImages(): List<AdInImage>

    fun getImagesToUpload(): List<AdInImage.ImageToUpload>

    val hasImages: Boolean

    fun isUploading(): Boolean

    fun getMinImages(): Int

    val maxImages: Int

    fun clearImages()

    val imageIndex: Int

    fun setImageIndex(index: Int)

    fun setStepTwoInfo(stepTwoInfo: AdStepInfo.AdStepTwoInfo)

    fun getImageError(): AdInErrorCta?

    fun setImageList(list: ArrayList<AdInImage>)

    fun setConfig(config: Config)
}
