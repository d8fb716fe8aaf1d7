/*
 * A single-line, centred ribbon label whose look is fixed once in init from three integer
 * attributes: text style, icon placement and size. Text style picks capitals and letter spacing.
 * Size and icon placement together choose the background drawable, the paddings, the text size
 * and, for icon-only ribbons, the icon size. Text and icon colours come from the Cactus colour
 * tokens. The background tint comes from resolveBackgroundColor, which subclasses can override;
 * init calls it before reading any attribute.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import cactus.tokens.toCactusColors
import ui.attrs.StyleableIds

open class CactusRibbonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {

    enum class TextStyle2 { OVERLINE, CAPTION }

    enum class IconPlacement { TEXT_ONLY, ICON_ONLY }

    enum class TextSize { MEDIUM, LARGE }

    init {
        maxLines = MAX_LINES
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END

        setTextColor(resources.toCactusColors().ribbonContent)
        // The tint list is stored on the view before the background resource is set further down.
        backgroundTintList =
            ColorStateList.valueOf(
                resolveBackgroundColor(),
            )

        val setTypedArray = this.context.obtainStyledAttributes(
            attrs,
            R.styleable.CactusRibbonTextView,
            0,
            0
        )

        // Each of the three attributes maps 1 to the enum's second constant; any other value,
        // including the default 0, maps to the first.
        val textSetting = when (setTypedArray.getInt(R.styleable.CactusRibbonTextView_crt_text_style, 0)) {
            1 -> TextStyle2.CAPTION
            else -> TextStyle2.OVERLINE
        }

        val iconPlacement = when (setTypedArray.getInt(R.styleable.CactusRibbonTextView_crt_icon_placement, 0)) {
            1 -> IconPlacement.ICON_ONLY
            else -> IconPlacement.TEXT_ONLY
        }
        val size = when (setTypedArray.getInt(R.styleable.CactusRibbonTextView_crt_size, 0)) {
            1 -> TextSize.LARGE
            else -> TextSize.MEDIUM
        }

        // Read for every placement but used only for ICON_ONLY; it is null when the attribute is
        // absent.
        val sizeIcon = setTypedArray.getDrawable(R.styleable.CactusRibbonTextView_crt_icon)

        when (textSetting) {
            TextStyle2.OVERLINE -> {
                this.setAllCaps(true)

                val letterSpacing = TypedValue()
                // The OVERLINE letter spacing is read as a float resource value, resolving
                // references, rather than as a dimension.
                this.resources.getValue(2131166758, letterSpacing, true)
                this.letterSpacing = letterSpacing.float
            }
            TextStyle2.CAPTION -> {
                this.setAllCaps(false)
                this.letterSpacing = 0.0f
            }
        }

        TextViewStyles.applyMediumTypeface(this)

        // Picks one of four drawables, one for each pair of size and placement.
        val backgroundRes = when (size) {
            TextSize.MEDIUM -> when (iconPlacement) {
                IconPlacement.TEXT_ONLY ->
                    2131232241
                IconPlacement.ICON_ONLY ->
                    2131232239
            }
            TextSize.LARGE -> when (iconPlacement) {
                IconPlacement.TEXT_ONLY ->
                    2131232240
                IconPlacement.ICON_ONLY ->
                    2131232238
            }
        }
        setBackgroundResource(backgroundRes)

        // Dimension resources for horizontal, top and bottom padding
        val (paddingStart, paddingTop, paddingBottom) = when (size) {
            TextSize.MEDIUM -> when (iconPlacement) {
                IconPlacement.TEXT_ONLY -> Triple(
                    2131166725,
                    2131166715,
                    2131166725
                )
                IconPlacement.ICON_ONLY -> Triple(
                    2131166725,
                    2131166711,
                    2131166680
                )
            }
            TextSize.LARGE -> when (iconPlacement) {
                IconPlacement.TEXT_ONLY -> Triple(
                    2131166725,
                    2131166725,
                    2131166717
                )
                IconPlacement.ICON_ONLY -> Triple(
                    2131166725,
                    2131166725,
                    2131166680
                )
            }
        }
        // The start dimension serves both horizontal sides, and every case uses the same resource
        // for it; only top and bottom differ.
        val horizontalPadding = resources.getDimensionPixelSize(paddingStart)
        setPadding(
            horizontalPadding,
            resources.getDimensionPixelSize(paddingTop),
            horizontalPadding,
            resources.getDimensionPixelSize(paddingBottom)
        )

        val textSizeRes = when (size) {
            TextSize.MEDIUM -> 2131166745
            TextSize.LARGE -> 2131166743
        }
        // Must come after applyMediumTypeface and the style branch above, because the text size is
        // set by a separate call.
        with(TextViewStyles) { applyTextSize(textSizeRes) }

        when (iconPlacement) {
            IconPlacement.TEXT_ONLY -> {
                compoundDrawablePadding = ZERO_DP
            }
            IconPlacement.ICON_ONLY -> {
                // ICON_ONLY clears any text given in XML, so only the drawable is visible.
                text = ""

                // setCompoundDrawables needs explicit bounds, so the drawable gets a square
                // iconSize and is placed on top of the empty text.
                sizeIcon?.let { drawable ->
                    val iconSize = resources.getDimensionPixelSize(
                        when (size) {
                            TextSize.MEDIUM -> 2131165283
                            TextSize.LARGE -> 2131165282
                        }
                    )
                    drawable.setTint(resources.toCactusColors().ribbonContent)
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    setCompoundDrawables(null, drawable, null, null)
                    compoundDrawablePadding = resources.getDimensionPixelSize(2131166725)
                } ?: run {
                    compoundDrawablePadding = 0
                }
            }
        }

        setTypedArray.recycle()
    }

    @ColorInt
    open fun resolveBackgroundColor(): Int {
        return resources.toCactusColors().ribbonBackground
    }

    companion object {
        private const val MAX_LINES = 1
        private const val ZERO_DP = 0
    }
}
