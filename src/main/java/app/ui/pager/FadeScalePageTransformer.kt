package app.ui.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * position 0 is the centred page, -1 is one page to the left and 1 is one page to the right.
 */
class FadeScalePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        when {
            // Only alpha changes here; scale and translation keep their last values.
            position < -1 -> {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Every property is reset because values set in the next branch stay on the view.
            position <= 0 -> {
                // [-1,0]
                // Use the default slide transition when moving to the left page.
                view.apply {
                    alpha = 1f
                    translationX = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
            }
            // Example: at 0.5 alpha is 0.5 and scale is 0.75 + 0.25 × 0.5 = 0.875. translationX =
            // -width/2 cancels the slide, so the page shrinks in place.
            position <= 1 -> run {
                // Fade the page out. (0,1]
                view.alpha = 1 - position

                // Counteract the default slide transition
                view.translationX = view.width * -position

                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> {
                // (1,+Infinity)
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }

    private companion object {

        private const val MIN_SCALE = 0.75f

    }

}
