/*
 * A photo carousel that also acts as a VerticalListener. At construction it binds itself to
 * VerticalColorResolver for the current vertical, and it answers vertical changes by asking the
 * resolver for that vertical's colour.
 */
package it.subito.ad.ui.photo.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

@StabilityInferred(parameters = 0)
class VerticalPhotoCarouselView : PhotoCarouselView, VerticalListener {

    constructor(c: Context, a: AttributeSet) : super(c, a)

    constructor(c: Context) : super(c, null)

    init {
        // Passes this view as both of the first two arguments, together with the vertical read
        // from the context.
        VerticalColorResolver.currentVertical(context)
            .let { vertical ->
                VerticalColorResolver.bind(this, this, vertical)
            }
    }

    override fun onVerticalChanged(vertical: Vertical) {
        VerticalColorResolver.colorOf(resources, vertical)
    }
}
