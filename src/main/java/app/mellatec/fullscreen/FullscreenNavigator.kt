/*
 * Ends the fullscreen gallery activity and hands the shown page position back as an OK result
 * under arg.gallery.position. closeWithPosition finishes at once. dismissWithAnimation sets the
 * same result, slides the pager vertically off screen and finishes only when that animation ends.
 */
package app.mellatec.fullscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import app.screen.orientation.ScreenOrientation
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity
import it.subito.mellatec.impl.fullscreen.GalleryState
import it.subito.cmp.impl.CmpProviderFactory

internal class FullscreenNavigator(
        private val activity: FullscreenGalleryActivity,
        private val orientationProvider: CmpProviderFactory
) {

    fun closeWithPosition(position: Int) {
        val intent = Intent()
        intent.putExtra(ARG_GALLERY_POSITION, position)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun dismissWithAnimation(position: Int, direction: GalleryState) {
        val intent = Intent()
        intent.putExtra(ARG_GALLERY_POSITION, position)
        activity.setResult(Activity.RESULT_OK, intent)

        val size = Point()
        // The display height sets the slide distance, so the pager leaves the screen fully in
        // either direction.
        activity.windowManager.defaultDisplay.getSize(size)

        val height = size.y
        val followDirection = direction is GalleryState.Loading
        // Down (the layout's Loading state) slides the pager one screen height below. Any other state slides it one height
        // above.
        val partialY = if (followDirection) height else - height
        // Despite its name, y holds the animation duration: 200 ms when the orientation source
        // reports PORTRAIT, 100 ms otherwise.
        val y = if (orientationProvider.get() == ScreenOrientation.PORTRAIT) {
            SWIPE_DOWN_ANIMATION_DURATION_IN_DEFAULT_ORIENTATION
        } else {
            SWIPE_DOWN_ANIMATION_DURATION_IN_LANDSCAPE_ORIENTATION
        }

        // finish() runs from onAnimationEnd, so the result set above is already in place when the
        // activity closes.
        activity.binding.pager.animate()
                .y(partialY.toFloat())
                .setDuration(y.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        activity.finish()
                    }
                })
                .start()
    }

    private companion object {
        const val ARG_GALLERY_POSITION = "arg.gallery.position"
        const val SWIPE_DOWN_ANIMATION_DURATION_IN_DEFAULT_ORIENTATION = 200
        const val SWIPE_DOWN_ANIMATION_DURATION_IN_LANDSCAPE_ORIENTATION = 100
    }
}
