package addetail.dividers

import android.app.Activity
import app.spacing.SpacingSize
import it.subito.addetail.impl.ui.blocks.dividers.LineDividerView
import it.subito.addetail.impl.ui.blocks.dividers.SpaceDividerView

/**
 * Builds divider views on the given activity; each call returns a new view with its size already
 * set.
 */
class DividerViewFactory(private val activity: Activity) {

    fun createLineDivider(dividerSize: SpacingSize) = LineDividerView(activity).apply {
        this.dividerSize = dividerSize
    }

    fun createSpaceDivider(dividerSize: SpacingSize) = SpaceDividerView(activity).apply {
        this.dividerSize = dividerSize
    }
}
