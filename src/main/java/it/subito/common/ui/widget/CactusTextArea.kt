package it.subito.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ui3.getDrawable
import app.ui3.lazyDimension
import callbacks.BooleanListenerHolder
import callbacks.InputFilterTarget
import callbacks.IntListenerRegistry
import cactus.tokens.toCactusColors
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * A styled multi-line text area that accepts any text input.
 *
 * In order to get the resulting value, please add a [TextWatcher].
 *
 * @constructor Returns a new [CactusTextArea] instance with the given [context].
 *
 * @param context A context for styling this instance.
 */
open class CactusTextArea : AppCompatEditText, CheckedChangeListener, IntListenerRegistry, BooleanListenerHolder,
    InputFilterTarget {

    /**
     * The available text area sizes.
     */
    enum class Size(val value: Int) {
        /**
         * These values must match the integers the CactusTextArea_size XML attribute can hold, or
         * the wrong size is picked.
         */
        SMALL(0),
        MEDIUM(1),
        LARGE(2)
    }

    /**
     * The size of this text area.
     */
    var size: Size by Delegates.observable(Size.MEDIUM) { _, old, new ->
        if (new != old) updateAppearance()
    }

    /**
     * A property to de/activate the drawable which indicates the resizable.
     */
    private var showHandle: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) updateAppearance()
    }

    /**
     * The listener that is notified with the text length whenever the text changes.
     */
    var lengthListener: ((Int) -> Unit)? = null
        private set

    /**
     * The listeners that should be invoked when focus state changes on this view.
     */
    private val focusListeners = mutableSetOf<(Boolean) -> Unit>()

    /**
     * Whether this is errored or not.
     */
    var isErrored: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) updateAppearance()
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        isErrored = isChecked
    }

    /**
     * Error text is ignored. The error state is shown only through isErrored and the errored
     * background.
     */
    override fun setError(error: CharSequence?) = Unit

    override fun setError(error: CharSequence?, icon: Drawable?) = Unit

    override fun getListeners(): MutableSet<(Boolean) -> Unit> = focusListeners

    override fun getError(): CharSequence = Unit.toString()

    /**
     * Only one listener is kept: a new one replaces the previous, and null clears it.
     */
    override fun registerIntListener(listener: ((Int) -> Unit)?) {
        lengthListener = listener
    }

    constructor(context: Context) : super(context) {
        initFromAttributes()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs, defStyleAttr)
    }

    /**
     * TextWatcher that calls [lengthListener] with the text length if [lengthListener] is set
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as length 0.
            lengthListener?.invoke(s?.length ?: 0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This is paired with the removal on detach, so repeated attach cycles never stack
        // duplicate watchers.
        addTextChangedListener(textWatcher)

        // Propagate this text area focus changes to all registered listeners.
        setOnFocusChangeListener { _, hasFocus ->
            focusListeners.forEach { it(hasFocus) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeTextChangedListener(textWatcher)
        // The focus listener is set again on the next attach, so focus callbacks only fire while
        // attached.
        onFocusChangeListener = null
    }

    @Px
    private fun getPaddingForSize(size: Size) = resources.getDimensionPixelSize(
        when (size) {
            Size.SMALL -> R.dimen.cactus_textarea_small_vertical_padding
            Size.MEDIUM -> R.dimen.cactus_textarea_medium_vertical_padding
            Size.LARGE -> R.dimen.cactus_textarea_large_vertical_padding
        }
    )

    private val padding by context.lazyDimension(R.dimen.cactus_textarea_horizontal_padding)

    private fun initFromAttributes(attrs: AttributeSet? = null, defStyleAttr: Int? = null) {
        TextViewStyles.applyRegularTypeface(this)
        gravity = Gravity.TOP or Gravity.START

        // Apply default color to text
        setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_input_text_color))
        setHintTextColor(resources.toCactusColors().hintColor)

        // Apply default paddings
        setPadding(padding, paddingTop, padding, paddingBottom)

        // TextView's minWidth and View's minimumWidth are separate limits, so both are reset.
        minWidth = 0
        minimumWidth = 0

        context.obtainStyledAttributes(attrs, R.styleable.CactusTextArea, defStyleAttr ?: 0, 0).apply {
            // Int.MIN_VALUE is the fallback when the attribute is absent, so no entry matches it;
            // absent or unknown values both resolve to MEDIUM.
            size = Size.values().firstOrNull { it.value == getInt(R.styleable.CactusTextArea_size, Int.MIN_VALUE) }
                ?: Size.MEDIUM
            showHandle = getBoolean(R.styleable.CactusTextArea_showHandle, false)

            recycle()
        }

        // Assigning size and showHandle above only refreshes when a value changes, so this call is
        // still needed when both keep their defaults.
        updateAppearance()
    }

    /**
     * Updates the text area appearance basing on its currently set attributes like
     * [size], [isErrored] and [showHandle].
     */
    private fun updateAppearance() {
        // Apply the correct background drawable from the current text area state.
        background = when {
            isErrored -> context.getDrawable(R.drawable.background_text_area_errored)
            else -> context.getDrawable(R.drawable.selector_text_area_background)
        }

        // Apply text style based on this view size
        when (size) {
            Size.SMALL -> TextViewStyles.applyRelaxedTextStyle(this)
            Size.MEDIUM -> TextViewStyles.applyRelaxedTextStyle(this)
            Size.LARGE -> TextViewStyles.applyCompactTextStyle(this)
        }

        // Update the padding basing on the size
        setPadding(
            paddingLeft,
            getPaddingForSize(size),
            paddingRight,
            getPaddingForSize(size)
        )

        // Invalidate this view so that also the drawable part of showHandle will be updated
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showHandle) {
            ContextCompat.getDrawable(context, R.drawable.ic_resize)?.let { drawable ->
                // Set drawable bounds
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                ).toInt()
                val iconWidth = drawable.intrinsicWidth
                val iconHeight = drawable.intrinsicHeight
                // The handle anchors to whichever is lower: the view's bottom or the end of the
                // text. For example, a height of 200 with 10 lines of 24 px and 16 px bottom
                // padding gives 256.
                val iconsTop = max(
                    height, compoundPaddingBottom + lineCount * lineHeight
                            + (lineSpacingExtra * lineSpacingMultiplier).roundToInt()
                )
                // For example, a width of 300, an icon 24 px wide and an 8 px margin give left 268
                // and right 292.
                drawable.setBounds(
                    width - iconWidth - margin,
                    iconsTop - iconHeight - margin,
                    width - margin,
                    iconsTop - margin
                )

                // Saving and restoring leaves the canvas state unchanged for later drawing.
                canvas.run {
                    save()
                    drawable.draw(this)
                    restore()
                }
            }
        }
    }
}
