/*
 * Single-line text input that reads its size and icons from attributes once, at construction.
 * After that, updateAppearance redraws the background, text style, compound icons and vertical
 * padding whenever the error flag, the size or an icon changes. The error and size delegates run
 * that refresh only when the new value differs from the old one. While the view is attached, a
 * text watcher reports each edit's length to the count listener. Taps in the trailing icon's strip
 * call the action click listener, and measuring fixes the height from the size.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import callbacks.BooleanListenerHolder
import callbacks.InputFilterTarget
import callbacks.IntListenerRegistry
import app.ui3.lazyDimension
import app.ui3.setDrawablesRelativeKeepingExisting
import it.subito.common.ui.utils.DrawableDelegate
import it.subito.common.ui.widget.layout.CactusFieldLayoutCountListener
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import cactus.tokens.toCactusColors

/**
 * A cactus-styled `EditText` to display a text field.
 *
 * Emits length of text
 */
open class CactusTextField : AppCompatEditText, CheckedChangeListener, IntListenerRegistry, BooleanListenerHolder, InputFilterTarget {

    /**
     * The value is matched against the integer size attribute read in applyStyleAttributes; for
     * example, 2 selects LARGE.
     */
    enum class Size(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2),
    }

    constructor(context: Context) : super(context) { applyStyleAttributes(null) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { applyStyleAttributes(attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { applyStyleAttributes(attrs, defStyleAttr) }

    /**
     * Starts as false; changing it through onCheckedChanged swaps the background between the error
     * and default drawables.
     */
    private var erroredState: Boolean by ErroredObserverAttrsStyle(this)
    /**
     * Starts as MEDIUM, so setting MEDIUM again during construction triggers no refresh, while any
     * other size does.
     */
    private var sizeState: Size by SizeObserverAttrsStyle(Size.MEDIUM, this)

    /**
     * Ignores the error text, so this call never sets the platform error message or icon; the
     * error look comes from erroredState instead.
     */
    final override fun setError(error: CharSequence?) {
    }

    /**
     * Both icons are held by delegates given a callback that runs updateAppearance, which places
     * the action icon at the end and the plain icon at the start.
     */
    private var actionIconDrawableState: Drawable? by DrawableDelegate { updateAppearance() }
    private var iconDrawableState: Drawable? by DrawableDelegate { updateAppearance() }

    private var actionClickListener: (() -> Unit)? = null

    /**
     * An observer to Cactus text field "text length" changes
     */
    private var textLengthListener: CactusFieldLayoutCountListener? = null

    private val iconPadding = context.lazyDimension(R.dimen.cactus_textfield_icon_padding)
    private val horizontalPadding = context.lazyDimension(R.dimen.cactus_textfield_side_padding)

    private val errorListeners = mutableSetOf<(Boolean) -> Unit>()

    /**
     * Returns the text form of Unit rather than any message, since both setError overloads discard
     * their arguments.
     */
    final override fun getError(): CharSequence = Unit.toString()

    fun getTextLengthListener(): ((Int) -> Unit)? = textLengthListener

    final override fun getListeners(): MutableSet<(Boolean) -> Unit> = this.errorListeners
    final override fun registerIntListener(listener: ((Int) -> Unit)?) {
        // The listener must be a CactusFieldLayoutCountListener or null; any other lambda makes
        // this cast throw ClassCastException.
        this.textLengthListener = listener as CactusFieldLayoutCountListener?
    }

    fun isErrored(): Boolean = erroredState

    final override fun onCheckedChanged(checked: Boolean) {
        this.erroredState = checked
    }

    fun getSize(): Size = this.sizeState

    fun setActionClickListener(listener: (() -> Unit)?) {
        this.actionClickListener = listener
    }

    /**
     * Setup text change listener
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher is added on attach and removed on detach, so reattaching the view does not
        // register it a second time.
        addTextChangedListener(textWatcher)
        onFocusChangeListener = CactusTextFieldFocusListener(this)
    }

    /**
     * Remove text change listener
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeTextChangedListener(textWatcher)
        onFocusChangeListener = null
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Width comes from the normal measurement, but the height is replaced by a fixed dimension
        // for each size, regardless of heightMeasureSpec.
        val height = when (getSize()) {
            Size.SMALL -> R.dimen.cactus_textfield_size_small
            Size.MEDIUM -> R.dimen.cactus_textfield_size_default
            Size.LARGE -> R.dimen.cactus_textfield_size_big
        }
        setMeasuredDimension(width, resources.getDimensionPixelSize(height))
    }

    /**
     * Check if user has tapped on icon and trigger click callback
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit area is the rightmost strip as wide as the icon's bounds: with a 300 px wide
        // view and a 24 px icon, an ACTION_UP at x ≥ 276 fires the callback. The event still goes
        // to super afterwards, so normal editing handles it too.
        val iconDrawable = actionIconDrawableState

        // Notify the view listener
        if (event.action == MotionEvent.ACTION_UP &&
            iconDrawable != null &&
            event.x >= (width - iconDrawable.bounds.width())
        ) {
            actionClickListener?.invoke()
        }

        return super.onTouchEvent(event)
    }

    @Px
    private fun getSizeDimension(size: Size): Int = resources.getDimensionPixelSize(when (size) {
        Size.SMALL -> R.dimen.cactus_form_vertical_padding_small
        Size.MEDIUM -> R.dimen.cactus_form_vertical_padding_default
        Size.LARGE -> R.dimen.cactus_form_vertical_padding_big
    })

    /**
     * Detect style attributes if they're defined and override current style
     */
    private fun applyStyleAttributes(attrs: AttributeSet?, defStyle: Int? = null) {
        TextViewStyles.applyRegularTypeface(this)

        // By default EditText components are multiline, limit to a single line
        setLines(1)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColorStateList(context, R.color.cactus_input_text_color_enabled))
        setHintTextColor(resources.toCactusColors().hintColor)

        // Horizontal padding is set only here; updateAppearance later keeps left and right and
        // replaces only top and bottom with the size's vertical padding.
        setPadding(horizontalPadding.value, paddingTop, horizontalPadding.value, paddingBottom)

        minWidth = 0
        minimumWidth = 0

        // Attributes are read by index: 0 is the action icon, 1 the leading icon and 2 the size;
        // the array is recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.CactusTextField, defStyle ?: 0, 0)
            .apply {
                val sizeAttr = getInt(2, Int.MIN_VALUE)
                // A missing size yields Int.MIN_VALUE, which matches no Size, so the field falls
                // back to MEDIUM.
                this@CactusTextField.sizeState = Size.values().find { it.value == sizeAttr } ?: Size.MEDIUM
                this@CactusTextField.iconDrawableState = getDrawable(1)?.apply {
                    setTint(ResourcesCompat.getColor(resources, R.color.cactus_content_color_onLowEmphasis, context.theme))
                }
                this@CactusTextField.actionIconDrawableState = getDrawable(0)?.apply {
                    setTint(ResourcesCompat.getColor(resources, R.color.cactus_action_color_high_emphasis, context.theme))
                }
            }
            .recycle()

        // Runs the refresh even when no delegate fired, since the size and error delegates skip
        // unchanged values.
        updateAppearance()
    }

    private fun updateAppearance() {
        setBackground(
            ContextCompat.getDrawable(context, when {
                isErrored() -> R.drawable.cactus_textfield_error_drawable
                else -> R.drawable.cactus_textfield_default_drawable
            })
        )

        when (getSize()) {
            Size.SMALL, Size.MEDIUM -> TextViewStyles.applyRelaxedTextStyle(this)
            Size.LARGE -> TextViewStyles.applyCompactTextStyle(this)
        }

        iconDrawableState.let {
            setDrawablesRelativeKeepingExisting(start = it)
            // With no icon the current padding is kept; with an icon it becomes iconPadding. The
            // end-icon block below applies the same rule.
            compoundDrawablePadding = when (it) {
                null -> compoundDrawablePadding
                else -> iconPadding.value
            }
        }

        actionIconDrawableState.let {
            setDrawablesRelativeKeepingExisting(end = it)
            compoundDrawablePadding = when (it) {
                null -> compoundDrawablePadding
                else -> iconPadding.value
            }
        }

        setPadding(paddingLeft, getSizeDimension(getSize()), paddingRight, getSizeDimension(getSize()))

        invalidate()
    }

    final override fun setError(error: CharSequence?, icon: Drawable?) {
    }

    private class SizeObserverAttrsStyle(
        initialValue: Size,
        private val textField: CactusTextField,
    ) : ObservableProperty<Size>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Size, newValue: Size) {
            if (newValue != oldValue) {
                refreshAppearanceCallback(textField)
            }
        }
    }

    private class ErroredObserverAttrsStyle(
        private val textField: CactusTextField,
    ) : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue != oldValue) {
                refreshAppearanceCallback(textField)
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(ed: Editable?) {
            // A null Editable counts as length 0 before the count listener is called.
            val length = ed?.length ?: 0
            getTextLengthListener()?.invoke(length)
        }
    }

    companion object {
        private val refreshAppearanceCallback: CactusTextField.() -> Unit = {
            updateAppearance()
        }

        @JvmStatic
        fun notifyErrorListeners(field: CactusTextField, cactusError: Boolean) {
            field.errorListeners.forEach { listener ->
                listener.invoke(cactusError)
            }
        }
    }
}
