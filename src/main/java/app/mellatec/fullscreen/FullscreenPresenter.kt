/*
 * Drives the fullscreen gallery screen from a FullscreenState. render must run first: it sets
 * state, installs a GalleryAdapter on the activity's pager, jumps to the starting page, sets the
 * counter and tracks an impression. onPageChanged, onClose and onSwipe then read or update state.
 * The view is cast to FullscreenGalleryActivity to reach its binding.
 */
package app.mellatec.fullscreen

import mellatec.view.AdDetailGalleryViewEvent
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity
import it.subito.mellatec.impl.fullscreen.GalleryState
import it.subito.cmp.impl.CmpProviderFactory
import app.tracking.event.Tracker2
import java.util.Locale

internal class FullscreenPresenter(
        private val view: FullscreenView,
        private val navigation: FullscreenNavigator,
        orientationProvider: CmpProviderFactory,
        private val tracker: Tracker2
) {

    /**
     * lateinit, so any call that reads state before render throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: FullscreenState
        private set

    private fun updateCounter(target: FullscreenView, position: Int) {
        val count = position + 1
        val size = state.images.size
        val activity = target as FullscreenGalleryActivity
        // Pads the current position to the width of the total count.
        val text = String.format(
                Locale.getDefault(),
                "%s/%d",
                count.toString().padStart(size.toString().length, ' '),
                size
        )
        activity.binding.counter.setLabel(text)
    }

    private fun trackImpression(position: Int) {
        val adUrn = state.adUrn
        val category = state.category

        // An event is sent only when both values are present, and the position is reported
        // one-based.
        if (adUrn != null && category != null) {
            tracker.track(
                    AdDetailGalleryViewEvent(adUrn, position + 1, state.images.size, category)
            )
        }
    }

    fun onClose() {
        navigation.closeWithPosition(state.currentPosition)
    }

    fun onPageChanged(position: Int) {
        state = state.copy(currentPosition = position)
        updateCounter(view, position)
        trackImpression(position)
    }

    fun render(newState: FullscreenState) {
        state = newState
        val startPosition = state.currentPosition
        val activity = view as FullscreenGalleryActivity
        // getIntExtra returns 0 when the extra is absent, so this value is never null here.
        val placeholderRes: Int? = activity.intent.getIntExtra("intent.arg.placeholder", 0)
        activity.binding.pager.adapter =
                GalleryAdapter(newState.images, placeholderRes, activity, activity.toastProxy)
        activity.binding.pager.currentItem = startPosition
        // A gallery with one image, or none, gets no counter label.
        if (newState.images.size < 2) {
            activity.binding.counter.setLabel(null)
        } else {
            updateCounter(view, startPosition)
        }
        if (newState.images.isNotEmpty()) {
            trackImpression(startPosition)
        }
        newState.advInfo?.also { advInfo ->
            val placements = advInfo.placements
            // Throws IllegalArgumentException when advInfo exists but has no placements; this
            // check runs after the adapter is already installed.
            require(placements.isNotEmpty()) {
                "At least one placement is necessary."
            }
        }
    }

    fun onSwipe(direction: GalleryState) {
        navigation.dismissWithAnimation(state.currentPosition, direction)
    }
}
