package views

import android.view.View
import android.view.ViewGroup

/**
 * Readies a reused view (an ad slot's banner) to be attached again.
 */
object ViewStateUtils {

    /**
     * Takes [view] out of the parent that still holds it, so that a new container can add it.
     */
    @JvmStatic
    fun prepareView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
