package it.subito.home.impl.widgets.promotecarousel

import app.config2.AdDisplay
import ads2.AdImage
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import image.clearImage
import it.subito.ad.ui.baseview.PhotoCountBinder
import it.subito.ad.ui.baseview.small.AdCardSmallBaseView
import it.subito.ad.ui.photo.PhotoCountImageView

@StabilityInferred(parameters = 1)
internal class PromoteCarouselAdCardSmallBaseView : AdCardSmallBaseView, PhotoCountBinder {

    /**
     * Cards in this carousel always report the LOCATION display mode.
     */
    private val location = AdDisplay.AdDisplayMode.LOCATION

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getDisplayMode() = location

    override fun showAdImage(
        image: AdImage,
        category: String
    ) {
        // Uses PhotoCountBinder's showAdImage instead of any implementation inherited from
        // AdCardSmallBaseView.
        super<PhotoCountBinder>.showAdImage(image, category)
    }

    override fun getPhotoCountView(): PhotoCountImageView = binding3.adCellPhotoCountImageView

    /**
     * Both photo hooks act on the photo count view from binding3.
     */
    override fun resetPhotos() =
        getPhotoCountView().clearImage()

    override fun setPhotoIndex(index: Int) =
        getPhotoCountView().setCount(index)
}
