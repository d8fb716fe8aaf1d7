/*
 * Clips a Google Maps MapView to a rounded-rectangle outline that is recomputed from the view's
 * current size whenever the outline is queried.
 */
package com.fenlelia.messaging.core.common.ui.utils.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.gms.maps.MapView

/** The map of a location message, clipped to rounded corners like the message bubbles. */
class RoundedMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MapView(context, attrs) {

    init {
        // 8 dp converted to pixels, for example 16 px at density 2.
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without clipToOutline the outline would only shape the shadow and would not clip the
        // map's drawing.
        clipToOutline = true
    }
}
