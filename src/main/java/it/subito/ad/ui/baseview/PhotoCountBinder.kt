package it.subito.ad.ui.baseview

import ads2.AdImage
import imaging.ImageBinder
import it.subito.ad.ui.photo.PhotoCountImageView
import placeholder.PlaceholderResolver

/**
 * Encapsulates the binding of ad photo images.
 *
 * This interface provides the necessary logic to bind ad photos to the views.
 */
interface PhotoCountBinder {

    val photoCountView: PhotoCountImageView

    /**
     * The placeholder is picked per category through the view's own context, so ads in different
     * categories get different fallback images.
     */
    fun showAdImage(adImage: AdImage, categoryId: String) {
        with(photoCountView) {
            val placeholder = PlaceholderResolver.getCategoryPlaceholder(context, categoryId)
            ImageBinder.bind(this, adImage, placeholder)
        }
    }

    fun setPhotoIndex(idx: Int)

    fun resetPhotos()
}
