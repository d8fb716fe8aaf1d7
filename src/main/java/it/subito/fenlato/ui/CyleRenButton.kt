/*
 * A two-state button view that shows one of two labels, or a progress bar while loading. The state
 * and both labels can come from XML attributes or from the public setters. Each setter returns
 * early when the value is unchanged; otherwise it calls updateViews, which swaps visibility, style
 * and text and then requests a layout. onMeasure under AT_MOST gives the view an exact width that
 * fits the wider label, so switching between ON and OFF keeps the same width. Taps are forwarded
 * to the optional action.
 */
package it.subito.fenlato.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cyleren.ui.CyleRenButtonBinding
import androidx.core.content.withStyledAttributes
import app.ui3.setVisibleOrGone
import it.subito.R
import it.subito.common.ui.widget.CactusButton
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class CyleRenButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * setState skips equal values, so an attribute value of OFF does not trigger updateViews; init
     * calls it explicitly afterwards.
     */
    private var state = ButtonState.default
    private var onText = ""
    private var offText = ""
    private var clickAction: (() -> Unit)? = null

    private val binding =
        CyleRenButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * value is the integer used by the state attribute; init maps 0, 1 and 2 back to entries, and
     * any other number falls back to OFF.
     */
    enum class ButtonState(internal val value: Int) {
        ON(0), OFF(1), LOADING(2);
        companion object {
            val default = OFF
        }
    }

    init {
        attrs?.let {
            context.withStyledAttributes(it, R.styleable.CyleRenButton, 0, 0) {
                setState(
                    when (getInt(R.styleable.CyleRenButton_state, ButtonState.default.value)) {
                        0 -> ButtonState.ON
                        1 -> ButtonState.OFF
                        2 -> ButtonState.LOADING
                        else -> ButtonState.default
                    }
                )
                setOnText(getString(R.styleable.CyleRenButton_onText) ?: onText)
                setOffText(getString(R.styleable.CyleRenButton_offText) ?: offText)
            }
        }
        // The lambda reads clickAction at tap time, so an action set later still applies, and a
        // null action makes the tap do nothing.
        binding.button.setOnClickListener { clickAction?.invoke() }
        updateViews()
    }

    fun setState(value: ButtonState) {
        if (state == value) return
        state = value
        updateViews()
    }

    fun setOnText(value: String) {
        if (onText == value) return
        onText = value
        updateViews()
    }

    fun setOffText(value: String) {
        if (offText == value) return
        offText = value
        updateViews()
    }

    fun setOnClickAction(action: (() -> Unit)?) {
        clickAction = action
    }

    /**
     * Adds up the per-character advances from the button's paint and rounds up. For example,
     * widths 7.2 and 6.1 sum to 13.3, which gives 14; an empty string gives 0.
     */
    private fun measureTextWidth(s: String): Int {
        val widths = FloatArray(s.length)
        binding.button.paint.getTextWidths(s, widths)
        var advance = 0f
        for (w in widths) advance += w
        return ceil(advance).roundToInt()
    }

    private fun updateViews() {
        binding.loadingProgressBar.setVisibleOrGone(state == ButtonState.LOADING, true)
        binding.button.setVisibleOrGone(state != ButtonState.LOADING, true)

        // LOADING keeps the current style and text, so the hidden button keeps its last ON or OFF
        // look.
        binding.button.style = when (state) {
            ButtonState.ON -> CactusButton.ButtonStyle.SOLID_LITE
            ButtonState.OFF -> CactusButton.ButtonStyle.OUTLINE
            ButtonState.LOADING -> binding.button.style
        }

        binding.button.text = when (state) {
            ButtonState.ON -> onText
            ButtonState.OFF -> offText
            ButtonState.LOADING -> binding.button.text
        }

        // Request a layout calculation for this component and its parents.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
        // Under AT_MOST, use an exact width that fits the longer of both labels.
        val finalWidthSpec = if (defaultWidthSpec) {
            // For example, labels of 80 and 120 px with 16 px padding on each side and no margins
            // give an EXACTLY spec of 152.
            val maxTextWidth = max(measureTextWidth(offText), measureTextWidth(onText))
            val widthBasedOnPadding = maxTextWidth + binding.button.paddingEnd + binding.button.paddingStart
            val widthBasedOnMargin = widthBasedOnPadding + ((binding.button.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0) + ((binding.button.layoutParams as? MarginLayoutParams)?.marginStart ?: 0)
            MeasureSpec.makeMeasureSpec(widthBasedOnMargin, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(finalWidthSpec, heightMeasureSpec)
    }
}
