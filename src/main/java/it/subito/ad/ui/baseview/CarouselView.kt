/*
 * Defines the contract for ad cells that show a swipeable photo carousel, plus CarouselHelper
 * extensions that fill an AdCellMainBigCarouselView. bindCarousel installs an image adapter with a
 * category placeholder and resets the counter to the first photo. updateCarouselPosition later
 * moves the label and page indicator together.
 */
package it.subito.ad.ui.baseview

import ads2.AdImage
import app.pritatia.AdImageAdapter
import it.subito.ad.ui.baseview.CarouselView.Sides as AdSwipeListener
import placeholder.PlaceholderResolver

/**
 * Encapsulates the binding of ad photo carousels.
 *
 * This interface provides the necessary logic to bind ad photo carousels to
 * the views.
 */
interface CarouselView {
    fun setAdImages(categoryId: String, photoUrls: List<AdImage>)

    fun setItemClickListener(listener: AdSwipeListener?)

    fun setSwipeEnabled(isEnabled: Boolean)

    fun resetCarousel()

    fun setCarouselPosition(idx: Int)

    interface Sides {
        // Reports a swipe with its deltas and the side it went towards; setItemClickListener
        // accepts this type under the AdSwipeListener alias.
        fun onSwipe(dx: Int, dy: Int, gestureDirection: Side)

        enum class Side {
            LEFT,
            RIGHT,
        }
    }

    /**
     * Helper for any implementer to use together with [CarouselView]
     */
    object CarouselHelper {

        fun AdCellMainBigCarouselView.bindCarousel(adImages: List<AdImage>, categoryId: String) {
            val photoCarouselView = this@bindCarousel.photoCarouselView

            with(photoCarouselView) {
                val placeHolder = PlaceholderResolver.getCategoryPlaceholder(context, categoryId)
                setAdapter(AdImageAdapter(adImages, placeHolder))
            }

            updateCounter(0, adImages.size)
        }

        @JvmStatic
        fun AdCellMainBigCarouselView.updateCarouselPosition(idx: Int, size: Int) {
            updateCounter(idx, size)
        }

        private fun AdCellMainBigCarouselView.updateCounter(idx: Int, size: Int) {
            // The label is one-based, so index 0 of 5 photos reads 1/5, while the indicator gets
            // the zero-based index.
            photoCarouselLabel.setLabel("${idx + 1}/$size")
            photoIndicator.onPageSelected(idx)
        }
    }
}
