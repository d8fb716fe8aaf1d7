/*
 * Text input variant that runs after the base view has inflated and set itself up. It reads the
 * TrustTextInputView attributes again and applies a hint color from them, using only the light
 * contrast color of the resulting ViewTheme.
 */
package com.fenlelia.trust.feedback.common

import android.content.Context
import android.util.AttributeSet
import com.fenlelia.trust.common.util.getColorOrNull

/**
 * Reply flavor of TextInputView
 */
internal class ReplyTextInputView : TextInputView {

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

    private fun init(attrs: AttributeSet?) {
        val context: Context = getContext()

        // Colors are read by index and passed to the ViewTheme constructor by position, so the
        // value at index 5 becomes lightContrastColor. Without attrs, no theme is built.
        val defaultViewTheme = if (attrs != null) context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TrustTextInputView,
            0,
            0
        ).run {
            TextInputView.ViewTheme(
                getColorOrNull(7),
                getColorOrNull(5),
                getColorOrNull(3),
                getColorOrNull(1),
                getColorOrNull(2)
            ).also {
                recycle()
            }
        } else null

        if (defaultViewTheme != null) {
            applyViewTheme(defaultViewTheme)
        }
    }

    fun applyViewTheme(newViewTheme: TextInputView.ViewTheme) {
        // A null light contrast color leaves the current hint color unchanged.
        inputField.setHintTextColor(newViewTheme.getLightContrastColor() ?: return)
    }
}
