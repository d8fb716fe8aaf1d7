/*
 * Adapts the small ad card for the promote carousel. It uses the LOCATION display mode, takes
 * image display from PhotoCountBinder and binds that interface's photo count view. render then
 * draws a user ad with the urgent badge toggled without animation.
 */
package it.subito.home.impl.widgets.promotecarousel

import app.config2.AdDisplay
import ads2.AdImage
import ads2.UserAd
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import app.image.clearImage
import app.ui3.setVisibleOrGone
import it.subito.ad.ui.baseview.PhotoCountBinder
import it.subito.ad.ui.baseview.small.AdCardSmallBaseView
import it.subito.ad.ui.photo.PhotoCountImageView

@StabilityInferred(parameters = 1)
internal class PromoteCarouselAdCardSmallBaseView : AdCardSmallBaseView, PhotoCountBinder {

    /**
     * The LOCATION mode is held here so that displayMode below always returns it.
     */
    private val location = AdDisplay.AdDisplayMode.LOCATION

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val displayMode = location

    override fun showAdImage(
        image: AdImage,
        category: String
    ) {
        // Both supertypes offer showAdImage, so the explicit super picks the PhotoCountBinder
        // version over the card's own.
        super<PhotoCountBinder>.showAdImage(image, category)
    }

    override val photoCountView: PhotoCountImageView
        get() = binding.adCellPhotoCountImageView

    /**
     * Both photo hooks act on the photo count view from binding.
     */
    override fun resetPhotos() =
        photoCountView.clearImage()

    /**
     * The index received is passed on unchanged as the count set on the view.
     */
    override fun setPhotoIndex(index: Int) =
        photoCountView.setCount(index)

    /**
     * Shows the user's ad on the card, the urgent badge only where asked.
     */
    fun render(ad: UserAd, urgentVisible: Boolean) {
        bindAd2(ad, false)
        binding.adCellUrgentBadgeTextView.setVisibleOrGone(urgentVisible, animated = false)
    }
}
