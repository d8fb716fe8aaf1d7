/*
 * Creates divider views bound to the given Activity, presetting the requested spacing size on each
 * new line divider or space divider before returning it.
 */
package addetail.dividers

import android.app.Activity
import app.spacing.SpacingSize
import it.subito.addetail.impl.ui.blocks.dividers.MediumLineDividerView
import it.subito.addetail.impl.ui.blocks.dividers.SmallSpaceDividerView

class DividerViewFactory(private val activity: Activity) {

    fun createLineDivider(dividerSize: SpacingSize) = MediumLineDividerView(activity).apply {
        this.dividerSize = dividerSize
    }

    fun createSpaceDivider(dividerSize: SpacingSize) = SmallSpaceDividerView(activity).apply {
        this.dividerSize = dividerSize
    }
}
