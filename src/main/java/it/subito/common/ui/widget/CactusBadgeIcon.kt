/*
 * Shows an icon on the shared badge background, tinting the background and the icon by a tone and
 * padding the view by a size, both read once from XML attributes at construction. Every
 * constructor ends in applyAttributes, which sets the tone and tints before reading the size and
 * applying the final padding. applyTints also re-applies padding for the current size. Subclasses
 * can override the two color getters to change the palette for each tone.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import ui.attrs.StyleableIds
import cactus.tokens.toCactusColors

open class CactusBadgeIcon : AppCompatImageView {

    private var tone = Tone.NEUTRAL
    private var size = Size.MEDIUM

    enum class Tone {
        NEUTRAL, SOLID, SOLID_LITE
    }

    enum class Size {
        MEDIUM, LARGE
    }

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        setBackgroundResource(R.drawable.cactus_badge)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CactusBadgeIcon, 0, 0)

        // Attribute value 1 is SOLID and 2 is SOLID_LITE; 0, a missing attribute or any other
        // value falls back to NEUTRAL.
        tone = when (a.getInt(R.styleable.CactusBadgeIcon_tone, 0)) {
            1 -> Tone.SOLID
            2 -> Tone.SOLID_LITE
            else -> Tone.NEUTRAL
        }
        // Runs while size still holds its default MEDIUM, so the padding it applies is redone
        // below once the XML size is known.
        applyTints(getBackgroundColor(), getIconColor())

        // Only 2 selects LARGE; 1, 0 or any other value gives MEDIUM.
        size = when (a.getInt(R.styleable.CactusBadgeIcon_size, 0)) {
            2 -> Size.LARGE
            else -> Size.MEDIUM
        }
        applyPadding(size)

        a.recycle()
    }

    // Horizontal and vertical padding for each badge size
    private fun applyPadding(value: Size) {
        val paddings = when (value) {
            Size.LARGE -> R.dimen.cactus_spacing_03 to R.dimen.cactus_spacing_04
            Size.MEDIUM -> R.dimen.cactus_spacing_04 to R.dimen.cactus_spacing_02
        }

        val horizontal = resources.getDimensionPixelSize(paddings.first)
        val vertical = resources.getDimensionPixelSize(paddings.second)
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    @ColorInt
    open fun getBackgroundColor() = when (tone) {
        Tone.NEUTRAL -> resources.toCactusColors().neutral
        Tone.SOLID -> resources.toCactusColors().brand
        Tone.SOLID_LITE -> resources.toCactusColors().brandLite
    }

    fun getTone(): Tone = tone

    @ColorInt
    open fun getIconColor() = when (tone) {
        Tone.NEUTRAL -> resources.toCactusColors().onNeutral
        Tone.SOLID -> resources.toCactusColors().onBrand
        // SOLID_LITE reuses the brand color as the icon color, drawn on the lighter brandLite
        // background.
        Tone.SOLID_LITE -> resources.toCactusColors().brand
    }

    fun applyTints(@ColorInt backgroundColor: Int, @ColorInt iconColor: Int) {
        backgroundTintList = ColorStateList.valueOf(backgroundColor)
        imageTintList = ColorStateList.valueOf(iconColor)

        applyPadding(size)
    }
}
