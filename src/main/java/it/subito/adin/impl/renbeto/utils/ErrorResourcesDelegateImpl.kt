/*
 * Chooses colors and drawables for error UI depending on whether the container is wide. Each value
 * is loaded lazily from the context's resources on first use and then kept for the life of the
 * instance.
 */
package it.subito.adin.impl.renbeto.utils

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui3.lazyNone
import cactus.tokens.toCactusColors
import it.subito.adin.impl.R

internal class ErrorResourcesDelegateImpl(
    private val context: Context,
) {
    private val lengthWhenWide by lazyNone {
        context.resources.toCactusColors().errorColor
    }

    private val lengthWhenNarrow by lazyNone {
        context.resources.toCactusColors().secondaryTextColor
    }

    private val wideIcon by lazyNone {
        context.getDrawable(R.drawable.cactus_ad_in_flow_ic_ad_in_menu_card_high)
    }

    private val narrowIcon by lazyNone {
        context.getDrawable(R.drawable.cactus_ad_in_flow_ic_ad_in_menu_card_low)
    }

    private val fallbackLength by lazyNone {
        context.resources.toCactusColors().backgroundColor
    }

    /**
     * getDrawable may yield null, so callers must handle a missing icon.
     */
    fun getIcon(isWideContainer: Boolean): Drawable? = if (isWideContainer) wideIcon else narrowIcon

    /**
     * Returns a color, not a size: the error color when wide, the background color otherwise.
     */
    fun getLength(isWideContainer: Boolean): Int = if (isWideContainer) lengthWhenWide else fallbackLength

    /**
     * Also returns a color: the error color when wide, the secondary text color when narrow.
     */
    fun getPadding(isWideContainer: Boolean): Int = if (isWideContainer) lengthWhenWide else lengthWhenNarrow
}
