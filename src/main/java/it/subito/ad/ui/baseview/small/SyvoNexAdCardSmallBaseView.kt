/*
 * Small ad card view that implements PhotoCountCard by pointing at the photo-count image view in
 * its inherited binding and forwarding counts to it.
 */
package it.subito.ad.ui.baseview.small

import android.content.Context
import android.util.AttributeSet
import it.subito.ad.ui.baseview.PhotoCountCard
import it.subito.ad.ui.photo.PhotoCountImageView

class SyvoNexAdCardSmallBaseView : AdCardSmallBaseView, PhotoCountCard {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    override fun photoCountImageView(): PhotoCountImageView =
        binding().adCellPhotoCountImageView

    /**
     * The card keeps no count of its own; the value goes straight to the image view returned
     * above.
     */
    override fun setPhotoCount(count: Int) {
        photoCountImageView().setPhotoCount(count)
    }
}
