/*
 * Compound input view that inflates an EditText with a counter TextView and caps input at 200
 * characters. It maps the field's focus and length to an InputState, which is exposed as a custom
 * drawable state. Every text change recomputes the state, rewrites the counter and then runs the
 * change callback. Minimum length, helper text and hint come from XML attributes during
 * construction; minimum length can also be changed later through its setter. The drawable state is
 * pushed down to the child views.
 */
package com.fenlelia.trust.feedback.common

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import com.fenlelia.trust.common.ui.TrustBaseView
import com.fenlelia.trust.common.util.lazyFindView

/**
 * Base view for text input.
 * Makes sure of length requirements, character limit, and helper text.
 */
internal open class TextInputView : TrustBaseView {

    /**
     * Holds optional theme colors. Equality and hash cover all five, with a null color hashed as
     * 0, but only the light contrast color has a getter.
     */
    class ViewTheme constructor(
        @ColorInt private val primaryColor: Int? = null,
        @ColorInt private val lightContrastColor: Int? = null,
        @ColorInt private val errorColor: Int? = null,
        @ColorInt private val commentInputBackgroundColor: Int? = null,
        @ColorInt private val commentInputLineColor: Int? = null
    ){
        fun getLightContrastColor(): Int?{
            return this.lightContrastColor
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewTheme) return false

            if (primaryColor != other.primaryColor) return false
            if (lightContrastColor != other.lightContrastColor) return false
            if (errorColor != other.errorColor) return false
            if (commentInputBackgroundColor != other.commentInputBackgroundColor) return false
            if (commentInputLineColor != other.commentInputLineColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = primaryColor ?: 0
            result = 31 * result + (lightContrastColor ?: 0)
            result = 31 * result + (errorColor ?: 0)
            result = 31 * result + (commentInputBackgroundColor ?: 0)
            result = 31 * result + (commentInputLineColor ?: 0)
            return result
        }

        override fun toString(): String {
            return "ViewTheme(primaryColor=$primaryColor, lightContrastColor=$lightContrastColor, errorColor=$errorColor, commentInputBackgroundColor=$commentInputBackgroundColor, commentInputLineColor=$commentInputLineColor)"
        }
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    companion object {
        /**
         * Enforced by the length filter on the field, and also used as the counter's maximum and
         * the upper bound in isLengthValid.
         */
        private const val MAX_CHAR_COUNT = 200
    }


    /**
     * Resolved on first access through Lazy, which has to come after init inflates the layout.
     */
    private val inputFieldLazy: Lazy<View> = lazyFindView(R.id.text_edit, this)
    private val counterViewLazy: Lazy<View> = lazyFindView(R.id.tiv_counter, this)

    private var changeCallback: (() -> Unit)? = null
    private var state = InputState.INIT

    private var helperText: String? = null

    private var hintText: String? = null

    private var minLength = 0

    private fun updateCounter() {
        // The counter text is the count message, then a min length message when minLength is above
        // zero, then helper text on a new line. For example, 12 typed characters with minLength 20
        // and a helper text give all three parts.
        var counterText = resources.getString(R.string.comment_input_input_counter_message,
            inputField.length(), MAX_CHAR_COUNT)

        if(minLength > 0) {
            counterText += ". " + resources.getString(R.string.comment_input_min_length_message,
                minLength)
        }

        counterText = helperText?.let { "$counterText\n$it" } ?:
                counterText

        counterView.text = counterText
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating has to come first, since every later step reads inputField or counterView from
        // this layout.
        inflate(context, R.layout.tfb_view_text_edit, this)

        // Gaining or losing focus can switch the view into or out of FOCUSED, so the state is
        // recomputed here as well.
        inputField.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> updateState() }
        inputField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Refresh the current block state (text length requirements, etc)
                updateState()

                //Refresh character counter
                updateCounter()

                //Notify the change callback
                changeCallback?.invoke()
            }

        })

        //Character limit filter
        inputField.apply {
            // The existing filters are copied with one extra slot, so filters set elsewhere stay
            // in place and the length filter is appended last.
            val filterArray = filters.let {
                it.copyOf(it.size + 1)
            }.apply {
                set(
                    lastIndex, InputFilter.LengthFilter(MAX_CHAR_COUNT)
                )
            }
            this.filters = filterArray
        }

        //Handle properties from xml
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TrustTextInputView,
            0,
            0
        ).run {
            // setMinLength refreshes the counter and state only when the value differs from the
            // current 0.
            setMinLength(
                getInt(6, 0)
            )

            val helperText = getString(0)
            if (this@TextInputView.helperText != helperText) {
                this@TextInputView.helperText = helperText
                updateCounter()
            }
            val hintText = getString(4)
            if (this@TextInputView.hintText != hintText) {
                this@TextInputView.hintText = hintText
                inputField.hint = hintText
            }


            recycle()
        }

        //Child views take their drawable state from this view
        repeat(childCount) { i -> getChildAt(i).isDuplicateParentStateEnabled = true }

        //Set initial state for this view
        updateState()
        // Runs unconditionally, so the counter shows the plain count even when no helper text or
        // min length was set.
        updateCounter()
    }

    private fun updateState() {
        // Order matters: focused and empty is checked first. An empty, unfocused field with
        // minLength 0 passes isLengthValid (0 <= 0) and becomes VALID, so INIT is reached only
        // when minLength is above zero. Lengths from 1 to minLength - 1 give TYPING.
        val newState = when {
            inputField.hasFocus() && inputField.length() == 0 -> InputState.FOCUSED
            isLengthValid() -> InputState.VALID
            inputField.length() == 0 -> InputState.INIT
            else -> InputState.TYPING
        }
        // The drawable state is refreshed only when the state actually changes.
        if (state != newState) {
            state = newState
            refreshDrawableState()
        }
    }

    fun setChangeCallback(callback: (() -> Unit)?){
        changeCallback = callback
    }

    fun setValue(value: String) {
        val currentText = inputField.text.toString()
        // Skipping equal text avoids firing the text watcher, which would rerun the counter and
        // the change callback.
        if (currentText == value) {
            //Skip if the text is the same
            return
        }
        inputField.setText(value)
        //Set cursor at the end
        inputField.setSelection(inputField.length())
    }

    /**
     * Drawable states for this view, based on the current input state
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested for the input state merged in below.
        val currentState = super.onCreateDrawableState(extraSpace + 1)
        View.mergeDrawableStates(
            currentState,
            state.run {
                when (this) {
                    InputState.INIT -> R.attr.tfb_state_defaultCommentInput
                    InputState.FOCUSED -> R.attr.tfb_state_focusedCommentInput
                    InputState.VALID -> R.attr.tfb_state_validCommentInput
                    InputState.TYPING -> R.attr.tfb_state_typingCommentInput
                }
            }.let { intArrayOf(it) }
        )
        return currentState
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        repeat(childCount) { i -> getChildAt(i).refreshDrawableState() }
    }


    /**
     * The layout must provide an EditText and a TextView under these ids, otherwise the casts
     * throw.
     */
    protected val inputField: EditText
        get() = inputFieldLazy.value as EditText

    private val counterView: TextView
        get() = counterViewLazy.value as TextView

    fun getChangeCallback(): (() -> Unit)?{
        return changeCallback
    }

    fun getText2(): String{
        return inputField.text.toString()
    }

    /**
     * Both bounds are inclusive: with minLength 5, lengths 5 to 200 are valid.
     */
    fun isLengthValid(): Boolean = minLength <= inputField.length() && inputField.length() <= MAX_CHAR_COUNT

    /**
     * Does nothing when the value is unchanged; otherwise the counter and state are recomputed.
     */
    fun setMinLength(minLength: Int) {
        if(this.minLength != minLength){
            this.minLength = minLength
            updateCounter()
            updateState()
        }
    }

}
