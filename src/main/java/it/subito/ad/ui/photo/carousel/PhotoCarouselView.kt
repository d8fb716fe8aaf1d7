/*
 * Shows ad photos in a ViewPager, turns single taps into CarouselClickListener calls and passes
 * page changes to one CarouselScrollListener. Taps reach a GestureDetectorCompat only after
 * setPhotoClickListener installs it as the touch listener. Page changes go through a
 * VerticalPhotoCarouselPageListener, and notifyPhotoChanged reads the stored listener and the
 * adapter's page count to report them. Content is clipped to the view's outline.
 */
package it.subito.ad.ui.photo.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import app.ui.navigation2.DimensionUtils
import it.subito.ad.ui.baseview.CarouselClickListener
import it.subito.ad.ui.baseview.CarouselScrollListener
import it.subito.common.ui.widget.SafeViewPager

@StabilityInferred(parameters = 0)
open class PhotoCarouselView(
    context: Context,
    attrs: AttributeSet?
) : SafeViewPager(context, attrs) {

    private var gestureDetector: GestureDetectorCompat
    private var photoClickListener: CarouselClickListener? = null
    private var photoChangeListener: CarouselScrollListener? = null

    constructor(context: Context) : this(context, null)

    init {
        // The looked-up values are not used
        ContextCompat.getColor(context, R.color.feature_ads_carousel_indicator_main)
        ContextCompat.getColor(context, R.color.cactusColors_surface_priority_0)
        DimensionUtils.dpToPx(context, 1f)

        gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // GestureDetector reports nothing more for a gesture whose down event is not
                // claimed, so this returns true.
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onSingleTapUp(e: MotionEvent): Boolean = true

                // Fires only after the double-tap timeout passes without a second tap.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    photoClickListener?.onCarouselClick()
                    return true
                }
            })

        clipToOutline = true
    }

    /**
     * This listener must be unique per view.
     */
    fun setPhotoChangeListener(photoChangeListener: CarouselScrollListener) {
        // Removes every page change listener, including any added elsewhere, so the new one is the
        // only listener left.
        clearOnPageChangeListeners()
        this.photoChangeListener = photoChangeListener
        addOnPageChangeListener(
            VerticalPhotoCarouselPageListener(this as VerticalPhotoCarouselView, photoChangeListener)
        )
    }

    fun setPhotoClickListener(photoClickListener: CarouselClickListener) {
        this.photoClickListener = photoClickListener
        // Until this runs, touches never reach the detector and no taps are reported.
        setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    interface PhotoTapTarget {
        fun onCarouselClick()
    }

    companion object {
        /**
         * Reports the selected page and the adapter's page count to the registered change listener.
         */
        @JvmStatic
        fun notifyPhotoChanged(view: VerticalPhotoCarouselView, position: Int) {
            // Returns without notifying when there is no adapter. Otherwise, position 2 on a
            // five-page adapter calls onPageChanged(2, 5).
            val adapter = view.adapter ?: return
            (view as PhotoCarouselView).photoChangeListener?.onPageChanged(position, adapter.count)
        }
    }
}
