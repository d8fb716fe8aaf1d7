/*
 * A button whose padding, text size, text colour, background and tinted icon all come from four
 * settings (size, style, icon position and shape) plus a swappable CactusButtonResources table.
 * Every constructor runs init, which sets fixed text properties, reads XML attributes through
 * readAttributes and then calls updateAppearance. Each setter stores a value only when it differs
 * and then calls updateAppearance, which rebuilds the whole look from the current state. onLayout
 * moves the compound drawables so that icon and text are centred as one group, and onMeasure
 * replaces the measured height with a fixed height for each size.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import app.ui3.withStyledAttributes
import it.subito.common.ui.widget.CactusButton.IconPosition.ICON_END
import it.subito.common.ui.widget.CactusButton.IconPosition.ICON_ONLY
import it.subito.common.ui.widget.CactusButton.IconPosition.ICON_START

open class CactusButton : AppCompatButton {

    companion object {

        const val INITIAL_VALUE = 0

        // Attribute indices within R.styleable.CactusButton: 0 shape, 1 icon, 2 size, 3 style, 4 icon position
        fun readAttributes(button: CactusButton, read: TypedArray) {
            button.apply {
                // A missing attribute (-1) or an unknown value falls back to MEDIUM here, and the
                // same pattern gives SOLID, TEXT_ONLY and STANDARD below; because the setters
                // return early on an equal value, these defaults cause no extra update.
                setSize(
                    when (read.getInt(2, -1)) {
                        ButtonSize.SMALL.value -> ButtonSize.SMALL
                        ButtonSize.LARGE.value -> ButtonSize.LARGE
                        else -> ButtonSize.MEDIUM
                    }
                )
                style = when (read.getInt(3, -1)) {
                    ButtonStyle.OUTLINE.value -> ButtonStyle.OUTLINE
                    ButtonStyle.TEXT.value -> ButtonStyle.TEXT
                    ButtonStyle.SOLID_LITE.value -> ButtonStyle.SOLID_LITE
                    else -> ButtonStyle.SOLID
                }
                setIconPosition(
                    when (read.getInt(4, -1)) {
                        IconPosition.ICON_START.value -> IconPosition.ICON_START
                        IconPosition.ICON_END.value -> IconPosition.ICON_END
                        IconPosition.ICON_ONLY.value -> IconPosition.ICON_ONLY
                        else -> IconPosition.TEXT_ONLY
                    }
                )

                // Shape has no public setter, so it is assigned directly and updateAppearance is
                // called by hand only when the shape actually changed.
                val shapeFound = when (
                    read.getInt(
                        0,
                        -1
                    )
                ) {
                    ButtonShape.ROUNDED.value -> ButtonShape.ROUNDED
                    else -> ButtonShape.STANDARD
                }
                if (shapeFound != shape) {
                    shape = shapeFound
                    updateAppearance()
                }

                // The icon is read last, so the setIcon update runs with size, style and position
                // already applied.
                setIcon(read.getDrawable(1))
            }
        }

        /**
         * Copies the drawable's current bounds into the shared iconBounds rect, passes that rect
         * to the modifier and sets the result as the new bounds; a null drawable is skipped and
         * null is returned.
         */
        fun applyBoundsModifier(
            button: CactusButton,
            drawable: Drawable?,
            boundsModifier: (Rect) -> Rect
        ) =
            drawable?.apply {
                copyBounds(button.iconBounds)
                setBounds(boundsModifier(button.iconBounds))
            }
    }

    /**
     * Stored after mutate(), so the tint and bounds set later do not change other drawables loaded
     * from the same resource.
     */
    private var icon: Drawable? = null

    /**
     * Supplies resource ids for most colours and backgrounds; the SOLID text colour and every TEXT
     * background are fixed resources that this table does not affect.
     */
    private var buttonResources = CactusButtonStyles.getDefaultButtonResources()

    private var size = ButtonSize.MEDIUM

    var style = ButtonStyle.SOLID
        set(value) {
            if(value!=field) {
                field = value
                updateAppearance()
            }
        }

    private var iconPosition = IconPosition.TEXT_ONLY

    private var shape = ButtonShape.STANDARD

    /**
     * Scratch rects reused by applyBoundsModifier and onLayout so that layout passes allocate
     * nothing new.
     */
    private val iconBounds = Rect()

    private val textBounds = Rect()

    /**
     * LARGE maps to the medium icon dimension, so there are only two icon sizes.
     */
    @Px
    private fun getIconSize(size: ButtonSize) =
        resources.getDimensionPixelSize(
            when (size) {
                ButtonSize.SMALL -> R.dimen.button03_icon_size_small
                ButtonSize.MEDIUM -> R.dimen.button03_icon_size_medium
                ButtonSize.LARGE -> R.dimen.button03_icon_size_medium
            }
        )

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * applySizeStyle runs before attributes are read so the text size is set even when the size
     * stays MEDIUM and setSize never triggers an update.
     */
    private fun init(attrs: AttributeSet?) {
        applySizeStyle(size)
        TextViewStyles.applyMediumTypeface(this)
        isAllCaps = false
        includeFontPadding = false
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        gravity = Gravity.CENTER
        minWidth = 0
        minimumWidth = 0
        stateListAnimator = null
        // Vertical padding is zeroed because onMeasure fixes the height and gravity centres the
        // content.
        setPadding(paddingLeft, 0, paddingRight, 0)

        attrs?.let {
            it.withStyledAttributes(context, R.styleable.CactusButton, 0, 0) { readAttributes(this@CactusButton, this) }
        }

        // Called unconditionally so that padding, colours and background are applied even when no
        // attribute differed from the defaults.
        updateAppearance()
    }

    private fun applySizeStyle(size: ButtonSize) {
        when (size) {
            // MEDIUM and LARGE share the large text size; only SMALL uses the small one.
            ButtonSize.SMALL -> TextViewStyles.run { applyTextSize(R.dimen.button03_text_size_small) }
            ButtonSize.MEDIUM -> TextViewStyles.run { applyTextSize(R.dimen.button03_text_size_large) }
            ButtonSize.LARGE -> TextViewStyles.run { applyTextSize(R.dimen.button03_text_size_large) }
        }
    }

    private fun updateAppearance() {
        // A TEXT button gets no horizontal padding unless it shows only an icon. Icon-only buttons
        // drop one padding step: MEDIUM uses the small padding and LARGE uses the medium padding.
        val horizontalPadding = if (style == ButtonStyle.TEXT && iconPosition != ICON_ONLY) {
            0
        } else {
            resources.getDimensionPixelSize(
                when (size) {
                    ButtonSize.SMALL -> R.dimen.button03_padding_horizontal_small
                    ButtonSize.MEDIUM -> when (iconPosition) {
                        ICON_ONLY -> R.dimen.button03_padding_horizontal_small
                        else -> R.dimen.button03_padding_horizontal_medium
                    }
                    ButtonSize.LARGE -> when (iconPosition) {
                        ICON_ONLY -> R.dimen.button03_padding_horizontal_medium
                        else -> R.dimen.button03_padding_horizontal_large
                    }
                }
            )
        }

        // Only the horizontal padding is replaced; top and bottom keep the zero set in init.
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        applySizeStyle(size)

        // The same colour resource id also tints the icon, so the icon always follows the text
        // colour, including its state list.
        val textColor = when (style) {
            ButtonStyle.SOLID -> R.color.button03_content_solid
            ButtonStyle.OUTLINE -> buttonResources.outlineTextColor
            ButtonStyle.TEXT -> buttonResources.textTextColor
            ButtonStyle.SOLID_LITE -> buttonResources.solidLiteTextColor
        }
        setTextColor(ResourcesCompat.getColorStateList(resources, textColor, null))

        // The background depends on shape, then size, then style. STANDARD ignores size, and TEXT
        // uses the same drawable in every case.
        val backgroundDrawable = when (shape) {
            ButtonShape.ROUNDED -> when (size) {
                ButtonSize.SMALL -> when (style) {
                    ButtonStyle.SOLID -> buttonResources.solidBackgroundRoundedSmall
                    ButtonStyle.OUTLINE -> buttonResources.outlineBackgroundRoundedSmall
                    ButtonStyle.TEXT -> R.drawable.button03_background_solid_text
                    ButtonStyle.SOLID_LITE -> buttonResources.solidLiteBackgroundRoundedSmall
                }
                ButtonSize.MEDIUM -> when (style) {
                    ButtonStyle.SOLID -> buttonResources.solidBackgroundRoundedMedium
                    ButtonStyle.OUTLINE -> buttonResources.outlineBackgroundRoundedMedium
                    ButtonStyle.TEXT -> R.drawable.button03_background_solid_text
                    ButtonStyle.SOLID_LITE -> buttonResources.solidLiteBackgroundRoundedMedium
                }
                ButtonSize.LARGE -> when (style) {
                    ButtonStyle.SOLID -> buttonResources.solidBackgroundRoundedLarge
                    ButtonStyle.OUTLINE -> buttonResources.outlineBackgroundRoundedLarge
                    ButtonStyle.TEXT -> R.drawable.button03_background_solid_text
                    ButtonStyle.SOLID_LITE -> buttonResources.solidLiteBackgroundRoundedLarge
                }
            }
            ButtonShape.STANDARD -> when (style) {
                ButtonStyle.SOLID -> buttonResources.solidBackground
                ButtonStyle.OUTLINE -> buttonResources.outlineBackground
                ButtonStyle.TEXT -> R.drawable.button03_background_solid_text
                ButtonStyle.SOLID_LITE -> buttonResources.solidLiteBackground
            }
        }
        setBackgroundResource(backgroundDrawable)
        icon?.setTintList(ResourcesCompat.getColorStateList(resources, textColor, null))

        // setCompoundDrawablesRelative does not size drawables itself, so explicit square bounds
        // are needed or the icon would not be drawn at the right size. ICON_ONLY places the icon
        // in the start slot.
        icon?.setBounds(0, 0, getIconSize(size), getIconSize(size))
        val start = when (iconPosition) {
            ICON_START, ICON_ONLY -> icon
            else -> null
        }
        val end = when (iconPosition) {
            ICON_END -> icon
            else -> null
        }
        setCompoundDrawablesRelative(start, null, end, null)

        // The gap is added only when icon and text are shown together.
        val iconMargin = when (iconPosition) {
            ICON_START,
            ICON_END -> resources.getDimensionPixelSize(R.dimen.button03_padding_horizontal_small)
            else -> 0
        }
        compoundDrawablePadding = iconMargin

        // Clearing the text makes onLayout centre the icon alone, because the text width becomes
        // 0. Text set before switching to ICON_ONLY is lost.
        if (iconPosition == ICON_ONLY) {
            text = null
        }

        invalidate()
    }

    fun setButtonResources(newButtonResources: CactusButtonResources) {
        buttonResources = newButtonResources
        updateAppearance()
    }


    fun setIcon(drawable: Drawable?) {
        // A repeated reference is ignored, which avoids a needless mutate and redraw.
        if (drawable == icon) return
        icon = drawable?.mutate()
        updateAppearance()
    }

    fun setSize(value: ButtonSize) {
        if(value == size) return
        size = value
        updateAppearance()
    }


    fun setIconPosition(value: IconPosition) {
        if(value == iconPosition) return
        iconPosition = value
        updateAppearance()
    }

    /**
     * Compound drawables are normally drawn against the padding edges; this shifts them inward so
     * that text and icons sit centred as a block.
     */
    final override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        val iconMargin = compoundDrawablePadding
        // Offset that centres the text together with its drawables in the available space
        val centerDrawableFunction: (Int, Int, Array<out Drawable?>, (Drawable) -> Int) -> Int =
            { containerSize, elementSize, drawables, drawableSize ->
                (containerSize /
                        2.0f - (
                            elementSize +
                                    iconMargin.toFloat() +
                                    drawables.sumOf { it?.let(drawableSize) ?: 0 }
                            ) / 2.0f).toInt()
            }

        val drawables = compoundDrawables

        // An ICON_ONLY button has empty text here, so its text bounds are 0 by 0.
        val text = text.toString()
        val textLength = text.length
        paint.getTextBounds(text, 0, textLength, textBounds)
        val textWidth = textBounds.width()
        val textHeight = textBounds.height()

        // Example: width 200 after padding, text 80, margin 8 and one 24 px start icon gives 200/2
        // - (80+8+24)/2 = 100 - 56 = 44, so the start icon moves 44 px toward the centre.
        val horizontalSpace = right - left - paddingLeft - paddingRight
        val drawableStart = drawables[0]
        val drawableEnd = drawables[2]
        val drawableGapHorizontal =
            centerDrawableFunction(
                horizontalSpace,
                textWidth,
                arrayOf(drawableStart, drawableEnd)
            ) { it.bounds.width() }

        // updateAppearance never sets top or bottom drawables, so these are null unless other code
        // sets them, and the vertical offsets then do nothing.
        val verticalSpace = bottom - top - paddingTop - paddingBottom
        val drawableTop = drawables[1]
        val drawableBottom = drawables[3]
        val drawableGapVertical =
            centerDrawableFunction(
                verticalSpace,
                textHeight,
                arrayOf(drawableTop, drawableBottom)
            ) { it.bounds.height() }

        applyBoundsModifier(
            this,
            drawableStart
        ) {
            it.apply { offset(drawableGapHorizontal, 0) }
        }
        applyBoundsModifier(
            this,
            drawableEnd
        ) {
            // Offsets in the opposite direction mirror the end and bottom drawables toward the
            // centre.
            it.apply { offset(-drawableGapHorizontal, 0) }
        }
        applyBoundsModifier(
            this,
            drawableTop
        ) {
            it.apply { offset(0, drawableGapVertical) }
        }
        applyBoundsModifier(
            this,
            drawableBottom
        ) {
            it.apply { offset(0, -drawableGapVertical) }
        }
    }

    /**
     * The width comes from normal text measurement, but the height ignores heightMeasureSpec and
     * is always the fixed dimension for the current size.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = when (size) {
            ButtonSize.SMALL -> R.dimen.button03_height_small
            ButtonSize.MEDIUM -> R.dimen.button03_height_medium
            ButtonSize.LARGE -> R.dimen.button03_height_large
        }
            .let(resources::getDimensionPixelSize)
        setMeasuredDimension(width, height)
    }

    /**
     * Each value must equal the integer used in the XML attribute, because readAttributes matches
     * on it.
     */
    enum class ButtonStyle (val value: Int){
        SOLID (0),
        OUTLINE (1),
        TEXT (2),
        SOLID_LITE (3)
    }

    enum class ButtonSize (val value: Int){
        SMALL(0),
        MEDIUM(1),
        LARGE(2)
    }

    /**
     * ICON_START and ICON_ONLY both use the start slot, and ICON_END uses the end slot.
     */
    enum class IconPosition (val value: Int){
        TEXT_ONLY(0),
        ICON_START(1),
        ICON_END(2),
        ICON_ONLY(3)
    }

    enum class ButtonShape (val value: Int){
        STANDARD(0),
        ROUNDED(1)
    }
}
