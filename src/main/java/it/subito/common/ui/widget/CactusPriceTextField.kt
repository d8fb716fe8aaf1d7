/*
 * A price input that swaps between an editable field and a formatted read-only title. While
 * unfocused, the title shows the number with Italian grouping and a ",00" suffix in the secondary
 * colour; tapping the layout switches to the edit field and raises the keyboard. Error flag, size,
 * price and hint sit in observable properties whose handlers push values into the inflated views
 * and call updateAppearance, which sets background, divider colour, heights, padding and text
 * styles. The text watcher and focus listener are attached only in onAttachedToWindow, so typing
 * and focus changes reach the properties only while the view is attached.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.properties.Delegates
import callbacks.IntListenerRegistry
import callbacks.BooleanListenerHolder
import callbacks.InputFilterTarget
import cactus.tokens.toCactusColors
import app.ui3.lazyDimension
import ui.attrs.StyleableIds
import ui.binding3.PriceFieldBinding

class CactusPriceTextField : ConstraintLayout, CheckedChangeListener, IntListenerRegistry,
	BooleanListenerHolder, InputFilterTarget {

	enum class Size2(val value: Int) {
		SMALL(0),
		MEDIUM(1),
		LARGE(2)
	}

	/**
	 * Every observable here reacts only when the value really changes, so setting the same value
	 * twice does no relayout.
	 */
	private var erroredProperty by Delegates.observable(false) { _, oldProp, newProp ->
		if (newProp != oldProp) updateAppearance()
	}
	private var sizeProperty by Delegates.observable(Size2.MEDIUM) { _, oldProp, newProp ->
		if (newProp != oldProp) updateAppearance()
	}
	/**
	 * An empty price is stored but leaves the views untouched. The equality check stops a loop:
	 * when the user types, the watcher sets this property to the field's own text, so setText is
	 * skipped and the watcher does not fire again.
	 */
	private var priceNumberProperty by Delegates.observable("") { _, oldProp, newProp ->
		if (newProp != oldProp) {
			if (binding.editText.text.toString() != newProp && newProp.isNotEmpty()) {
				binding.editText.setText(SpannableStringBuilder.valueOf(newProp))
				binding.titleText.text = newProp.formatPrice()
				updateAppearance()
			}
		}
	}
	private var hintProperty by Delegates.observable("") { _, oldProp, newProp ->
		if (newProp != oldProp) {
			if (binding.editText.hint != newProp) {
				binding.editText.hint = SpannableStringBuilder.valueOf(newProp)
				binding.titleText.hint = newProp
				updateAppearance()
			}
		}
	}
	/**
	 * Holds at most one length listener; registerIntListener replaces it, and passing null clears
	 * it.
	 */
	var textLengthListener: ((Int) -> Unit)? = null
		private set

	/**
	 * Inflated in a field initializer, which runs after the super constructor and before each
	 * constructor body, so applyAttributes can already use the views.
	 */
	private val binding = PriceFieldBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * Insertion-ordered and duplicate-free, so listeners are notified once each, in the order they
	 * were added.
	 */
	private val focusListeners = LinkedHashSet<(Boolean) -> Unit>()

	private val textWatcher = object : TextWatcher {
		override fun afterTextChanged(editable: Editable?) {
			// Receives both user typing and programmatic setText. The length passed on is 0 when
			// the editable is null.
			setPriceNumber(editable.toString())
			textLengthListener?.invoke(editable?.length ?: 0)
		}

		override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
	}

	private val horizontalPadding = context.lazyDimension(2131166721)

	/**
	 * Gaining focus shows the edit field, hides the title and forces the keyboard. Losing focus
	 * does the reverse, and updateAppearance then refreshes the title from the edit text.
	 * requestFocus runs on both transitions.
	 */
	private var hasFocusProperty by Delegates.observable(false) { _, oldProp, newProp ->
		if (newProp != oldProp) {
			binding.editText.visibility = if (newProp) VISIBLE else INVISIBLE
			binding.titleText.visibility = if (newProp) GONE else VISIBLE
			binding.editText.requestFocus()
			if (newProp) showKeyboard(binding.editText)
			updateAppearance()
		}
	}

	constructor(context: Context) : super(context) {
		applyAttributes(null, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		applyAttributes(attrs, null)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		applyAttributes(attrs, defStyleAttr)
	}

	private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int?) {
		with(binding.editText) {
			setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
			TextViewStyles.applyRegularTypeface(this)
			setLines(1)
			setTextColor(ContextCompat.getColorStateList(context, 2131099996))
			setHintTextColor(resources.toCactusColors().hintColor)
			isFocusableInTouchMode = true
			setPadding(
				horizontalPadding.value,
				paddingTop,
				horizontalPadding.value,
				paddingBottom
			)
			minWidth = 0
			minimumWidth = 0
			transformationMethod = null
		}

		with(binding.titleText) {
			setLines(1)
			setHintTextColor(resources.toCactusColors().hintColor)
			setTextColor(ContextCompat.getColorStateList(context, 2131099996))
			setPadding(
				horizontalPadding.value,
				paddingTop,
				horizontalPadding.value,
				paddingBottom
			)
			visibility = VISIBLE
		}

		// Starts in display mode: the title is visible and the edit field stays invisible until
		// focus arrives.
		binding.editText.visibility = INVISIBLE

		// Read attributes
		context.obtainStyledAttributes(attrs, R.styleable.CactusPriceTextField, defStyleAttr ?: 0, 0).apply {

			// Int.MIN_VALUE matches no enum value, so a missing or unknown size falls back to
			// MEDIUM.
			val textSize = getInt(R.styleable.CactusPriceTextField_cpt_size, Int.MIN_VALUE)
			sizeProperty = Size2.values().firstOrNull { it.value == textSize } ?: Size2.MEDIUM

			setPriceNumber(getString(R.styleable.CactusPriceTextField_cpt_price).orEmpty())

			// With no hint attribute, the hint becomes "0" formatted, i.e. "0,00".
			setHint(
				getString(R.styleable.CactusPriceTextField_cpt_hint)
					?: "0".formatPrice().toString()
			)

			recycle()
		}

		// Clicks on the layout only enter edit mode. Leaving it depends on the edit field's focus
		// listener.
		setOnClickListener {
			if (!hasFocusProperty) hasFocusProperty = true
		}
		updateAppearance()
	}

	/**
	 * Example: "1234567" gives "1.234.567" from the Italian grouping pattern, then "1.234.567,00";
	 * the span colours the last three characters, ",00". Text that BigDecimal cannot parse throws
	 * NumberFormatException.
	 */
	private fun String.formatPrice(): SpannableStringBuilder {
		val euroFormat = "###,###"
		val euroDecimal = ",00"
		val symbols = DecimalFormatSymbols.getInstance(Locale.ITALY)
		val df = DecimalFormat(euroFormat, symbols)
		val formattedString = df.format(BigDecimal(this)) + euroDecimal
		return SpannableStringBuilder(formattedString).apply {
			setSpan(
				ForegroundColorSpan(resources.toCactusColors().secondaryTextColor),
				formattedString.length - euroDecimal.length,
				formattedString.length,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE
			)
		}
	}

	private fun updateAppearance() {
		val hasError = erroredProperty
		val hasFocus = hasFocusProperty
		with(binding) {
			// An error wins over focus, so an errored field keeps the error background and divider
			// even while being edited.
			when {
				hasError ->
					{
						background = ContextCompat.getDrawable(context, 2131231463)
						divider.setBackgroundColor(context.resources.toCactusColors().errorColor)
					}
				!hasError && hasFocus -> {
					background = ContextCompat.getDrawable(context, 2131231464)
					divider.setBackgroundColor(context.resources.toCactusColors().focusColor)
				}
				else -> {
					background = ContextCompat.getDrawable(context, 2131231462)
					divider.setBackgroundColor(context.resources.toCactusColors().borderColor)
				}
			}

			with(hintText) {
				layoutParams.apply { height = getHeightForSize(sizeProperty) }
				// Reassigning layoutParams makes the view pick up the changed height.
				layoutParams = layoutParams
			}

			with(editText) {
				// Only in display mode: the title gets the formatted edit text, or null when that
				// is empty so the title's hint shows.
				if (hasFocusProperty.not()) titleText.text = editText.text?.takeIf { it.isNotEmpty() }?.toString()?.formatPrice()
				layoutParams.apply { height = getHeightForSize(sizeProperty) }
				layoutParams = layoutParams
				setPadding(
					paddingLeft,
					getVerticalPaddingForSize(sizeProperty),
					paddingRight,
					getVerticalPaddingForSize(sizeProperty)
				)
				// SMALL and MEDIUM share the compact style; only LARGE differs.
				when (sizeProperty) {
					Size2.SMALL -> TextViewStyles.applyCompactAppCompatStyle(this)
					Size2.MEDIUM -> TextViewStyles.applyCompactAppCompatStyle(this)
					Size2.LARGE -> TextViewStyles.applyRelaxedAppCompatStyle(this)
				}
			}

			with(titleText) {
				layoutParams.apply { height = getHeightForSize(sizeProperty) }
				layoutParams = layoutParams
				setPadding(
					paddingLeft,
					getVerticalPaddingForSize(sizeProperty),
					paddingRight,
					getVerticalPaddingForSize(sizeProperty)
				)
				setTextStyle(
					when (sizeProperty) {
						Size2.SMALL -> CactusTextView.TextStyle.BODY2
						Size2.MEDIUM -> CactusTextView.TextStyle.BODY2
						Size2.LARGE -> CactusTextView.TextStyle.BODY1
					}
				)
			}
		}
		invalidate()
	}

	private fun getHeightForSize(size: Size2) = when (size) {
		Size2.SMALL -> resources.getDimensionPixelSize(2131165362)
		Size2.MEDIUM -> resources.getDimensionPixelSize(2131165361)
		Size2.LARGE -> resources.getDimensionPixelSize(2131165360)
	}

	private fun getVerticalPaddingForSize(size: Size2) = when (size) {
		Size2.SMALL -> resources.getDimensionPixelSize(2131165367)
		Size2.MEDIUM -> resources.getDimensionPixelSize(2131165366)
		Size2.LARGE -> resources.getDimensionPixelSize(2131165365)
	}

	private fun showKeyboard(editText: AppCompatEditText) {
		val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// SHOW_FORCED opens the soft keyboard even when focus did not come from a touch on the
		// field.
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		with(binding.editText) {
			// Paired with onDetachedFromWindow, so the watcher is not added twice across
			// reattachment.
			addTextChangedListener(textWatcher)
			setOnFocusChangeListener { _, hasFocus ->
				setFocusState(hasFocus)
			}
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		binding.editText.removeTextChangedListener(textWatcher)
		setOnFocusChangeListener(null)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// The measured height is always the dimension for the current size, whatever the parent's
		// height spec allows; the width stays as measured.
		setMeasuredDimension(measuredWidth, getHeightForSize(sizeProperty))
	}

	fun getPriceNumber() = priceNumberProperty

	fun getSize() = sizeProperty

	override fun onCheckedChanged(errored: Boolean) {
		// Drives the error appearance; true switches to the error background and divider colour.
		erroredProperty = errored
	}

	fun setHint(hint: String) {
		hintProperty = hint
	}

	fun setPriceNumber(number: String) {
		priceNumberProperty = number
	}

	override fun getListeners(): Set<(Boolean) -> Unit> {
		// Returns the live backing set, so callers add or remove focus listeners directly on it.
		return focusListeners
	}

	override fun registerIntListener(listener: ((Int) -> Unit)?) {
		textLengthListener = listener
	}

	override fun setFilters(inputFilters: Array<InputFilter>) {
		// The filters go to the inner edit field, so they limit what the user can type into the
		// price.
		binding.editText.filters = inputFilters
	}

	private fun setFocusState(hasFocus: Boolean) {
		// Listeners are told before the property changes, so while they run the views still show
		// the previous focus state.
		focusListeners.forEach { listener -> listener(hasFocus) }
		hasFocusProperty = hasFocus
	}
}
