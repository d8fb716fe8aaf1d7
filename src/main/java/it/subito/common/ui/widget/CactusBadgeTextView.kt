/*
 * Renders a single-line, centered, end-ellipsized badge label on the shared badge background, with
 * an optional start icon. Tone drives the background, text and icon colors. Size drives padding
 * and text size, and sets the icon size whenever applyDrawable runs. Text style picks all caps
 * with letter spacing or plain text. applyAttributes reads tone, text style, size and icon from
 * XML in that order, so setTone and setSize first run with no icon stored. The public setters
 * update state and then re-apply tints or padding through applyTints, applyDrawable and
 * applyPadding, which read the tone, size and drawable fields.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import ui.attrs.StyleableIds
import cactus.tokens.toCactusColors

open class CactusBadgeTextView : AppCompatTextView {

    private var tone = Tone.NEUTRAL
    private var textStyle = TextStyle.OVERLINE
    private var size = Size.SMALL
    /**
     * Icon kept so later tone changes can re-tint it and set its bounds again; null when the XML
     * sets none.
     */
    private var drawable: Drawable? = null

    enum class Tone {
        NEUTRAL, SOLID, SOLID_LITE
    }

    enum class TextStyle {
        OVERLINE, CAPTION
    }

    enum class Size {
        SMALL, MEDIUM, LARGE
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
        maxLines = 1
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        setBackgroundResource(R.drawable.cactus_badge)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CactusBadgeTextView, 0, 0)

        // 1 maps to SOLID, 2 to SOLID_LITE, anything else to NEUTRAL. Here drawable is still null,
        // so the applyDrawable reached through applyTints only resets the icon gap.
        setTone(when (a.getInt(R.styleable.CactusBadgeTextView_tone, 0)) {
            1 -> Tone.SOLID
            2 -> Tone.SOLID_LITE
            else -> Tone.NEUTRAL
        })

        textStyle = when (a.getInt(R.styleable.CactusBadgeTextView_textStyle, 0)) {
            1 -> TextStyle.CAPTION
            else -> TextStyle.OVERLINE
        }
        when (textStyle) {
            TextStyle.OVERLINE -> {
                isAllCaps = true

                val outValue = TypedValue()
                // Read as a raw float rather than a pixel size, since letterSpacing takes a
                // multiple of the text size in ems.
                resources.getValue(R.dimen.text_space_06, outValue, true)
                letterSpacing = outValue.float
            }

            TextStyle.CAPTION -> {
                isAllCaps = false
                letterSpacing = 0f
            }
        }
        TextViewStyles.applyMediumTypeface(this)

        // 1 maps to MEDIUM, 2 to LARGE, anything else to SMALL; padding is computed without the
        // icon, because the icon is only read in the next step.
        setSize(when (a.getInt(R.styleable.CactusBadgeTextView_size, 0)) {
            1 -> Size.MEDIUM
            2 -> Size.LARGE
            else -> Size.SMALL
        })

        val startDrawable = a.getDrawable(R.styleable.CactusBadgeTextView_drawableStartCompat)
        // mutate keeps the tint set later from spreading to other users of the same drawable
        // resource.
        drawable = startDrawable?.mutate()
        applyDrawable(startDrawable)

        a.recycle()
    }

    private fun applyDrawable(d: Drawable?) {
        // Without an icon only the icon gap is cleared; padding stays as last set by setSize.
        if (d == null) {
            setCompoundDrawablePadding(0)
            return
        }

        val dimen = when (size) {
            Size.SMALL -> R.dimen.badge_icon_size_small
            Size.MEDIUM -> R.dimen.badge_icon_size_medium
            Size.LARGE -> R.dimen.badge_icon_size_large
        }

        val iconSize = resources.getDimensionPixelSize(dimen)
        // The icon takes the text color of the current tone and gets square bounds, because
        // setCompoundDrawables draws with the bounds already set on the drawable.
        d.setTint(getTextColor())
        d.setBounds(0, 0, iconSize, iconSize)

        setCompoundDrawables(d, null, null, null)

        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.cactus_spacing_04)

        // Padding is redone with the icon present, which for LARGE switches the vertical padding
        // to cactus_spacing_02.
        applyPadding(size, d)
    }

    // Horizontal and vertical padding for each badge size; large badges with an icon use less vertical padding
    private fun applyPadding(value: Size, d: Drawable?) {
        val paddings = when (value) {
            Size.SMALL -> R.dimen.cactus_spacing_02 to R.dimen.badge_padding_vertical_small
            Size.MEDIUM -> R.dimen.cactus_spacing_04 to R.dimen.badge_padding_vertical_medium
            Size.LARGE -> R.dimen.cactus_spacing_03 to (if (d == null) R.dimen.badge_padding_vertical_large else R.dimen.cactus_spacing_02)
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
    open fun getTextColor() = when (tone) {
        Tone.NEUTRAL -> resources.toCactusColors().onNeutral
        Tone.SOLID -> resources.toCactusColors().onBrand
        Tone.SOLID_LITE -> resources.toCactusColors().brand
    }

    fun setTone(value: Tone) {
        tone = value

        applyTints(getBackgroundColor(), getTextColor())
    }

    fun setSize(value: Size) {
        size = value

        // Passes the stored icon so that LARGE picks the reduced vertical padding when an icon is
        // set.
        applyPadding(value, drawable)

        val dimen = when (value) {
            // Small and medium share caption2 text; only large uses caption1.
            Size.SMALL, Size.MEDIUM -> R.dimen.cactus_caption2
            Size.LARGE -> R.dimen.cactus_caption1
        }
        with(TextViewStyles) { applyTextSize(dimen) }
    }

    fun applyTints(@ColorInt backgroundColor: Int, @ColorInt textColor: Int) {
        backgroundTintList = ColorStateList.valueOf(backgroundColor)
        setTextColor(textColor)

        // Re-tints the stored icon with the new text color and re-applies its size, gap and
        // padding.
        applyDrawable(drawable)
    }
}
