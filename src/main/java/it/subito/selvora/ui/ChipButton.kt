/*
 * A text view styled as a chip that shows either a label or only an icon, chosen once from the XML
 * variant attribute. During construction the init block first sets typeface, single line,
 * centering and padding, and then the constructor body loads and sizes the icon. After that, every
 * selection change or new resource set goes through updateAppearance. It re-applies the icon,
 * tint, background and text style from the current state.
 */
package it.subito.selvora.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import cactus.tokens.CactusIconDimensions
import cactus.tokens.toSpacings
import app.ui.chip.ChipButtonResources
import app.ui.chip.defaultStyle
import it.subito.common.ui.widget.TextViewStyles
import kotlin.math.max
import androidx.core.content.withStyledAttributes

open class ChipButton : AppCompatTextView {

    /**
     * The value field is compared with the integer read from the styleable, and only 1 selects
     * IconOnly.
     */
    enum class Variant(val value: Int) {
        TextOnly(0), IconOnly(1)
    }

    private var variant: Variant = Variant.TextOnly
    private var chipResources: ChipButtonResources = defaultStyle()
    private val icon: Drawable?

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // Default icon for TextOnly chips, where it appears only while the chip is selected.
        var iconResId = R.drawable.ic_chip_cross

        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.ChipButton, 0, 0) {
                // Index 0 is the variant attribute of the ChipButton styleable
                val value = getInt(0, -1)
                // Any other value, including the -1 default when the attribute is absent, falls
                // back to TextOnly.
                variant = if (value == Variant.IconOnly.value) Variant.IconOnly else Variant.TextOnly
            }
        }

        if (variant == Variant.IconOnly) {
            iconResId = R.drawable.ico_hiring_settings_16
        }

        // Scale the icon to the cactus icon size
        val iconSize = CactusIconDimensions(resources).dimension2
        // Bounds must be set here because setCompoundDrawablesRelative draws with the drawable's
        // existing bounds; without them the icon would have zero size.
        icon = ResourcesCompat.getDrawable(resources, iconResId, null)?.apply {
            setBounds(0, 0, iconSize, iconSize)
        }

        updateAppearance()
    }

    /**
     * Runs before the constructor body, so typeface and padding are already applied when
     * updateAppearance first runs.
     */
    init {
        val cactusSpacing = resources.toSpacings

        TextViewStyles.applyRegularTypeface(this)
        TextViewStyles.applyCompactAppCompatStyle(this)
        maxLines = 1
        gravity = Gravity.CENTER
        setPadding(cactusSpacing.horizontal, paddingTop, cactusSpacing.horizontal, paddingBottom)
        compoundDrawablePadding = cactusSpacing.xs
    }

    private fun updateAppearance() {
        // IconOnly chips always show the icon, while TextOnly chips show it only while selected.
        val drawable = if (isSelected || variant == Variant.IconOnly) icon else null

        setCompoundDrawablesRelative(drawable, null, null, null)
        if (isSelected || variant == Variant.IconOnly) {
            icon?.setTintList(ResourcesCompat.getColorStateList(resources, chipResources.textColorRes, null))
        }
        setBackgroundResource(chipResources.backgroundRes)

        when (variant) {
            // The label is cleared, so an IconOnly chip shows no text even if one was set, and its
            // text colour is left unchanged.
            Variant.IconOnly -> setText(null)

            Variant.TextOnly -> {
                setTextColor(ResourcesCompat.getColorStateList(resources, chipResources.textColorRes, null))
                // Selected text chips turn bold and unselected ones go back to normal weight.
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    /**
     * Replaces the style bundle and redraws at once, so callers need no separate refresh.
     */
    fun setChipResources(chipResources: ChipButtonResources) {
        this.chipResources = chipResources
        updateAppearance()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Enforces a minimum height while keeping the measured width: a measured 30 px against a
        // 40 px dimension gives 40 px, and a 50 px measure stays 50 px.
        val height = max(
            measuredHeight,
            resources.getDimensionPixelSize(R.dimen.chip_button_height)
        )
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Overridden so the icon, tint and bold state follow every selection change.
     */
    final override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateAppearance()
    }
}
