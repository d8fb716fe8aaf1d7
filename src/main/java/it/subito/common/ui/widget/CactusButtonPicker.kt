/*
 * A single-line text view that works as a picker: it shows a selected string, or the hint when
 * nothing is selected, with an optional left icon and a right icon that becomes a clear button.
 * The isErrored, selectedItem and size delegates call updateAppearance when their value changes.
 * iconDrawable's delegate is given updateAppearance as its callback. updateAppearance rebuilds the
 * background, text style, text, compound drawables and vertical padding from that state. Touches
 * go through handleTouch, which can clear the selection. A text watcher reports text length only
 * while the view is attached, and onMeasure fixes the height per size.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui3.lazyDimension
import app.ui3.setDrawablesWithDefaults
import callbacks.IntListenerRegistry
import cactus.tokens.toCactusColors
import it.subito.common.ui.utils.DrawableDelegate
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A text view that behaves like a picker component.
 */
open class CactusButtonPicker : AppCompatTextView, CheckedChangeListener, IntListenerRegistry {

    /**
     * Right compound drawable: ic_cancel while an item is selected and clearable, otherwise
     * ic_tapauguale.
     */
    private var currentIcon: Drawable? = null

    @get:Px
    private val compoundPadding: Int by context.lazyDimension(R.dimen.spazio_1_5x)
    @get:Px
    private val horizontalPadding: Int by context.lazyDimension(R.dimen.spazio_2x)

    /**
     * Receives the text length after every text change, but only while attached; set through
     * registerIntListener.
     */
    var lengthListener: ((Int) -> Unit)? = null
        private set

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as length 0.
            lengthListener?.invoke(s?.length ?: 0)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not used
        }
    }

    /**
     * The platform error API is turned into a no-op; the error look is driven by isErrored
     * instead.
     */
    @Deprecated("Not supported")
    final override fun setError(error: CharSequence?) {
    }

    @Deprecated("Not supported")
    final override fun setError(error: CharSequence?, icon: Drawable?) {
    }

    @Deprecated("Not supported")
    final override fun getError(): CharSequence? = Unit.toString()

    /**
     * Set the field component in errored state.
     * It will change the way the field is rendered.
     */
    var isErrored: Boolean by ErroredDelegate(this)

    /**
     * A checked state is shown as the errored look.
     */
    final override fun onCheckedChanged(isChecked: Boolean) {
        isErrored = isChecked
    }

    /**
     * A blank value means nothing is selected: the text is cleared so the hint shows.
     */
    var selectedItem: String by SelectedItemDelegate(this)

    var size: Size by SizeDelegate(this)

    /**
     * When false, the right icon is not switched to ic_cancel and touches on it never clear the
     * selection.
     */
    private var clearable = true

    /**
     * value is matched against the integer cps_size attribute.
     */
    enum class Size(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2)
    }

    constructor(context: Context) : super(context) {
        setupFromAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        setupFromAttributes(attrs, defStyleAttr)
    }

    companion object {
        fun handleTouch(picker: CactusButtonPicker, view: View, event: MotionEvent): Boolean {
            // Index 2 of compoundDrawables is the right drawable. Its bounds width plus twice
            // compoundPadding gives the hit zone, e.g. width 300, padding 12 and icon 24 mean x >=
            // 252.
            val drawableButtonSize = picker.compoundDrawables[2]!!.bounds.width()
            val touchedRightButton =
                event.x >= picker.width - (picker.compoundPadding * 2 + drawableButtonSize)
            // The right icon only counts as a button while something is selected.
            val isTouchingRightButton = !picker.selectedItem.isBlank() && touchedRightButton

            // Touches on the clear button don't change the pressed state
            if (!isTouchingRightButton) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.isPressed = true
                    MotionEvent.ACTION_UP -> view.isPressed = false
                }
            }

            // DOWN is consumed so the matching UP arrives here. UP always calls performClick, even
            // after clearing. Other actions return false.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    if (isTouchingRightButton && picker.clearable) {
                        // Goes through SelectedItemDelegate, which restores the null text and
                        // ic_tapauguale.
                        picker.selectedItem = ""
                    }
                    view.performClick()
                    true
                }
                else -> false
            }
        }

        /**
         * Redraws only when the value really changes, so setting the same value again does
         * nothing.
         */
        private class ErroredDelegate(
            private val picker: CactusButtonPicker
        ) : ObservableProperty<Boolean>(
            initialValue = false
        ) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Boolean,
                newValue: Boolean
            ) {
                if (newValue != oldValue) {
                    picker.updateAppearance()
                }
            }
        }

        /**
         * Same change check. Clearing from handleTouch also passes through here.
         */
        private class SelectedItemDelegate(
            private val picker: CactusButtonPicker
        ) : ObservableProperty<String>(
            initialValue = ""
        ) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: String,
                newValue: String
            ) {
                if (newValue != oldValue) {
                    picker.updateAppearance()
                }
            }
        }

        /**
         * Starts at MEDIUM, the same fallback setupFromAttributes uses for a missing or unknown
         * cps_size.
         */
        private class SizeDelegate(
            private val picker: CactusButtonPicker
        ) : ObservableProperty<Size>(
            initialValue = Size.MEDIUM
        ) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Size,
                newValue: Size
            ) {
                if (newValue != oldValue) {
                    picker.updateAppearance()
                }
            }
        }
    }

    @Px
    private fun getIconSizePx(size: Size): Int {
        // MEDIUM and LARGE share one dimension; the size is used for both icon width and height.
        return resources.getDimensionPixelSize(when (size) {
            Size.SMALL -> R.dimen.screen_width_40
            Size.MEDIUM -> R.dimen.screen_width_48
            Size.LARGE -> R.dimen.screen_width_48
        })
    }

    @Px
    private fun getVerticalPaddingPx(size: Size): Int {
        return resources.getDimensionPixelSize(when (size) {
            Size.SMALL -> R.dimen.spazio_1px
            Size.MEDIUM -> R.dimen.spazio_2px
            Size.LARGE -> R.dimen.spazio_3px
        })
    }

    private fun setupFromAttributes(attrs: AttributeSet?, defStyleAttr: Int? = null) {
        TextViewStyles.applyRegularTypeface(this)
        setLines(1)

        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        setTextColor(ContextCompat.getColorStateList(context, R.color.selector_field_text_enabled))
        setHintTextColor(resources.toCactusColors().hintColor)

        // Reads the lazy dimension once and then uses it for both sides.
        val horizontalPadding = horizontalPadding
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

        currentIcon = ContextCompat.getDrawable(context, R.drawable.ic_tapauguale)

        // Zeroes both TextView's min width and View's minimum width, so only content and padding
        // set the width.
        setMinWidth(0)
        setMinimumWidth(0)
        // Replaces default touch handling, so pressed state and clicks come only from handleTouch.
        setOnTouchListener { view, event -> handleTouch(this, view, event) }

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CactusButtonPicker,
            defStyleAttr ?: 0,
            0
        )
        // Int.MIN_VALUE matches no Size, so a missing attribute falls back to MEDIUM; cps_size 2
        // gives LARGE.
        val sizeValue = attributes.getInt(R.styleable.CactusButtonPicker_cps_size, Int.MIN_VALUE)
        size = Size.values().firstOrNull { value -> value.value == sizeValue } ?: Size.MEDIUM
        iconDrawable = attributes.getDrawable(R.styleable.CactusButtonPicker_cps_icon)
        // android:text becomes the selected item rather than raw text, so it gets the cancel icon
        // and clear behaviour.
        selectedItem = attributes.getString(R.styleable.CactusButtonPicker_android_text).orEmpty()
        clearable = attributes.getBoolean(R.styleable.CactusButtonPicker_cps_clearable, true)
        // The TypedArray must be recycled after the last read.
        attributes.recycle()

        // The setters above may already redraw before clearable is read. This final call renders
        // with every attribute in place.
        updateAppearance()
    }

    private fun updateAppearance() {
        background = if (isErrored) ContextCompat.getDrawable(context, R.drawable.edittext_error)
        else ContextCompat.getDrawable(context, R.drawable.edittext_drawable)

        when (size) {
            Size.SMALL -> TextViewStyles.applyRelaxedTextStyle(this)
            Size.MEDIUM -> TextViewStyles.applyRelaxedTextStyle(this)
            Size.LARGE -> TextViewStyles.applyCompactTextStyle(this)
        }

        val selectedItem = selectedItem
        // Whitespace-only strings also count as blank and show the hint.
        if (!selectedItem.isBlank()) {
            // When not clearable, currentIcon keeps whatever it held before.
            if (clearable)
                currentIcon = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
            text = selectedItem
        } else {
            currentIcon = ContextCompat.getDrawable(context, R.drawable.ic_tapauguale)
            text = null
        }
        val icon = iconDrawable
        if (icon != null) {
            // Gives the left icon explicit square bounds so it is drawn at the size for the
            // current Size.
            icon.setBounds(0, 0, getIconSizePx(size), getIconSizePx(size))
        }
        setDrawablesWithDefaults(
            left = icon,
            right = currentIcon
        )

        compoundDrawablePadding = compoundPadding
        val paddingVertical = getVerticalPaddingPx(size)
        // Only top and bottom change; the horizontal padding set at setup is kept.
        setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical)

        invalidate()
    }

    /**
     * Only set internally, from the cps_icon attribute; each assignment triggers updateAppearance
     * through the delegate callback.
     */
    var iconDrawable: Drawable? by DrawableDelegate { updateAppearance() }
        private set

    /**
     * Replaces any earlier listener; null stops length reports.
     */
    final override fun registerIntListener(listener: ((Int) -> Unit)?) {
        lengthListener = listener
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow so the watcher is added once per attach.
        addTextChangedListener(textWatcher)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(textWatcher)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = measuredWidth
        // heightMeasureSpec is ignored for the height: it is fixed per size, while the width from
        // super is kept.
        val height = when (size) {
            Size.SMALL -> resources.getDimensionPixelSize(R.dimen.screen_width_32)
            Size.MEDIUM -> resources.getDimensionPixelSize(R.dimen.button_picker_height_medium)
            Size.LARGE -> resources.getDimensionPixelSize(R.dimen.screen_width_56)
        }
        setMeasuredDimension(desiredWidth, height)
    }
}
