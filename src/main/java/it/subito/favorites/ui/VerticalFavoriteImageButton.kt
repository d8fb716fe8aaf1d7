/*
 * Extends the favorite button so its ON icon follows a vertical's color. The constructor binds the
 * view to VerticalColorResolver, acting as its own listener and starting from the vertical
 * resolved from the context. Each onVerticalChanged call retints the icon with that vertical's
 * color through setIconTint.
 */
package it.subito.favorites.ui

import android.content.Context
import android.util.AttributeSet
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalFavoriteImageButton : FavoriteImageButton, VerticalListener {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        VerticalColorResolver.bind(
            view = this,
            listener = this,
            vertical = VerticalColorResolver.currentVertical(context)
        )
    }

    override fun onVerticalChanged(vertical: Vertical) {
        setIconTint(VerticalColorResolver.colorOf(resources, vertical))
    }
}
