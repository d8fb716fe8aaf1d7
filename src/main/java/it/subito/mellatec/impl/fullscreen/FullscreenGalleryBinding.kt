/*
 * Inflates the fullscreen gallery layout once and looks up the pager, counter and close button by
 * id.
 */
package it.subito.mellatec.impl.fullscreen

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import it.subito.R

/**
 * Views of the fullscreen gallery (layout activity_fullscreen_gallery).
 */
class FullscreenGalleryBinding private constructor(
    private val rootView: SwipeVerticalToCloseLayout,
    val pager: ViewPager,
    val counter: GalleryCounterView,
    val closeButton: View
) : ViewBinding {

    override fun getRoot(): SwipeVerticalToCloseLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FullscreenGalleryBinding {
            // No parent is given, so the root gets no layout params here and setContentView
            // supplies them. The cast fails if the layout's root is not a
            // SwipeVerticalToCloseLayout, and each requireViewById throws when its id is absent.
            val root = inflater.inflate(R.layout.activity_fullscreen_gallery, null, false) as SwipeVerticalToCloseLayout
            return FullscreenGalleryBinding(
                root,
                root.requireViewById<ViewPager>(R.id.pager),
                root.requireViewById<GalleryCounterView>(R.id.counter),
                root.requireViewById<View>(R.id.close_button)
            )
        }
    }
}
