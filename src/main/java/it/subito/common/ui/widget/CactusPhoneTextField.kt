/*
 * A phone-number input widget that combines a prefix label, a divider and a text field from an
 * inflated layout. Error and focus state pick the border drawable and divider colour, and a size
 * setting picks heights and vertical padding. The constructors inflate and style the views, then
 * read size, number and hint from XML attributes. Error, focus and size changes redraw only when
 * the value actually changes. While attached, typed text flows back into phoneNumber and its
 * length goes to the registered listener, and focus changes go to the focus listeners before the
 * focus state is updated.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callbacks.BooleanListenerHolder
import callbacks.InputFilterTarget
import callbacks.IntListenerRegistry
import ui.binding3.EditTextBinding
import app.ui3.lazyDimension
import app.ui3.lazyNone
import kotlin.properties.Delegates
import cactus.tokens.toCactusColors

class CactusPhoneTextField : ConstraintLayout, CheckedChangeListener, IntListenerRegistry,
    BooleanListenerHolder, InputFilterTarget {
    // --- Views ---
    private var binding: EditTextBinding? = null
    private lateinit var prefixView: CactusTextView
    private lateinit var divider: View
    lateinit var inputText: AppCompatEditText

    // --- State ---
    private var isErrored: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) updateAppearance()
    }

    /**
     * The setter is private, so after construction the size comes only from the XML attribute read
     * in init.
     */
    var size: Size by Delegates.observable(Size.MEDIUM) { _, oldValue, newValue ->
        if (newValue != oldValue) updateAppearance()
    }
        private set

    var phoneNumber: String by Delegates.observable("") { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // The field is written only when it differs. When the text watcher assigns typed text
            // back, the field already matches, so setText is not called again. An external
            // assignment of "123" calls setText once; the watcher's reassignment of "123" then
            // hits the unchanged-value guard.
            if (inputText.text.toString() != newValue) {
                inputText.setText(SpannableStringBuilder.valueOf(newValue))
                updateAppearance()
            }
        }
    }

    var hint: String by Delegates.observable("") { _, oldValue, newValue ->
        if (newValue != oldValue) {
            if (inputText.hint != newValue) {
                inputText.hint = SpannableStringBuilder.valueOf(newValue)
                updateAppearance()
            }
        }
    }

    /**
     * Keeps registration order and holds each lambda at most once; getListeners returns this same
     * set.
     */
    private val focusListeners = LinkedHashSet<(Boolean) -> Unit>()

    // Riferimento alla length listener via interfaccia
    var lengthListener: ((Int) -> Unit)? = null
        private set

    // --- TextWatcher ---
    private val textWatcher =
        object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {}

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {}

            override fun afterTextChanged(s: Editable?) {
                phoneNumber = s.toString()
                // Reports the current text length, or 0 when the editable is null.
                lengthListener?.invoke(s?.length ?: 0)
            }
        }

    /**
     * Used for both the left and right padding of the prefix and the text field.
     */
    private val horizontalPadding: Int by context.lazyDimension(R.dimen.cactus_spacing_4)

    private var hasFocus: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) updateAppearance()
    }

    val dividerView: View? by lazyNone { binding?.divider }

    // --- Costruttori ---
    constructor(context: Context) : super(context) {
        init(null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    // --- Init ---
    private fun init(attrs: AttributeSet?, defStyle: Int?) {
        // Inflating with this view as root attaches the layout's children directly to the widget.
        binding = EditTextBinding.bind(inflate(context, R.layout.edit_text, this))
        binding?.let { b ->
            prefixView = b.labelText
            divider = b.divider
            inputText = b.editText
        }

        prefixView.setPadding(
            horizontalPadding,
            prefixView.paddingTop,
            horizontalPadding,
            prefixView.paddingBottom,
        )

        // A transparent background lets the container's state drawable show through; the field is
        // kept to one line and may shrink to zero width.
        inputText.run {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            TextViewStyles.applyRegularTypeface(this)
            setLines(1)
            setTextColor(ContextCompat.getColorStateList(context, R.color.cactus_input_text_color))
            setHintTextColor(resources.toCactusColors().hintColor)
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
            minWidth = 0
            minimumWidth = 0
            transformationMethod = null
        }

        context.obtainStyledAttributes(attrs, R.styleable.CactusPhoneTextField, defStyle ?: 0, 0).apply {
            // Int.MIN_VALUE matches no Size value, so a missing attribute falls back to MEDIUM; an
            // XML value of 2 selects LARGE.
            val sizeValue = getInt(0, Int.MIN_VALUE)
            size = Size.values().firstOrNull { it.value == sizeValue } ?: Size.MEDIUM
            phoneNumber = getString(1).orEmpty()
            hint = getString(2).orEmpty()
            recycle()
        }

        // Needed because the defaults (MEDIUM, empty number and hint) do not fire the change
        // observers, so the first redraw would otherwise never happen.
        updateAppearance()
    }

    // --- Aggiornamento grafica ---
    private fun updateAppearance() {
        // The checks run in priority order: error first, then focus, then the plain border.
        when {
            isErrored -> {
                background = ContextCompat.getDrawable(context, it.subito.common.ui.widget.R.drawable.cactus_phone_error_field_background)
                val color = context.resources.toCactusColors().errorColor
                divider.setBackgroundColor(color)
            }

            hasFocus -> {
                background = ContextCompat.getDrawable(context, it.subito.common.ui.widget.R.drawable.cactus_phone_focused_field_background)
                val color = context.resources.toCactusColors().focusColor
                divider.setBackgroundColor(color)
            }

            else -> {
                background = ContextCompat.getDrawable(context, it.subito.common.ui.widget.R.drawable.cactus_phone_unfocused_field_background)
                val color = context.resources.toCactusColors().borderColor
                divider.setBackgroundColor(color)
            }
        }

        // The prefix and the text field get the same height for the current size, so they line up
        // in the row.
        prefixView.apply {
            layoutParams =
                layoutParams.apply {
                    height = getHeightForSize(size)
                }
        }

        val paddingVert = getPaddingForSize(size)
        inputText.apply {
            layoutParams =
                layoutParams.apply {
                    height = getHeightForSize(size)
                }
            // Only the vertical padding changes; the horizontal padding set in init is kept.
            setPadding(paddingLeft, paddingVert, paddingRight, paddingVert)
            // SMALL and MEDIUM both use the relaxed text style; only LARGE uses the compact one.
            when (size) {
                Size.SMALL -> TextViewStyles.applyRelaxedTextStyle(this)
                Size.MEDIUM -> TextViewStyles.applyRelaxedTextStyle(this)
                Size.LARGE -> TextViewStyles.applyCompactTextStyle(this)
            }
        }

        invalidate()
    }

    @Px
    private fun getHeightForSize(size: Size): Int =
        resources.getDimensionPixelSize(
            when (size) {
                Size.SMALL -> R.dimen.cactus_sizing_8
                Size.MEDIUM -> R.dimen.cactus_sizing_12
                Size.LARGE -> R.dimen.cactus_sizing_16
            },
        )

    @Px
    private fun getPaddingForSize(size: Size): Int =
        resources.getDimensionPixelSize(
            when (size) {
                Size.SMALL -> R.dimen.cactus_padding_small
                Size.MEDIUM -> R.dimen.cactus_padding_medium
                Size.LARGE -> R.dimen.cactus_padding_large
            },
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher and the focus listener exist only while attached, so text changed while
        // detached does not update phoneNumber or notify the length listener.
        inputText.addTextChangedListener(textWatcher)
        inputText.setOnFocusChangeListener { _, focused ->
            focusListeners.forEach { it(focused) }
            hasFocus = focused
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputText.removeTextChangedListener(textWatcher)
        setOnFocusChangeListener(null)
        binding = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height always follows the size, whatever the parent's height spec; only the width
        // comes from the normal measure pass.
        setMeasuredDimension(measuredWidth, getHeightForSize(size))
    }

    /**
     * value matches the integer used by the size XML attribute.
     */
    enum class Size(val value: Int) {
        SMALL(0),
        MEDIUM(1),
        LARGE(2),
    }

    // --- Implementazioni interfacce ---
    override fun onCheckedChanged(errored: Boolean) {
        // true switches to the error background and divider colour; false returns to the focus or
        // plain look.
        isErrored = errored
    }

    override fun getListeners(): Set<(Boolean) -> Unit> = focusListeners

    override fun registerIntListener(listener: ((Int) -> Unit)?) {
        lengthListener = listener
    }

    override fun setFilters(filters: Array<InputFilter>) {
        // Replaces the text field's whole filter array rather than appending to it.
        inputText.filters = filters
    }
}
