/*
 * A checkbox whose constructors read an optional text style from XML and always set
 * cactus_style_checkbox_button_drawable as its button.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.withStyledAttributes

open class CactusCheckBox : AppCompatCheckBox {

    private var textStyle: TextStyle = TextStyle.BODY1

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Without attributes textStyle stays BODY1.
        attrs?.let {
            context.withStyledAttributes(it, R.styleable.CactusCheckBox, 0, 0) {
                // The integer is used as a TextStyle ordinal: missing gives DEFAULT_VALUE 0, which
                // is BODY1, and 1 gives BODY2.
                val index = getInt(R.styleable.CactusCheckBox_cci_text_style, DEFAULT_VALUE)
                textStyle = TextStyle.values()[index]
            }
        }

        buttonDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.cactus_style_checkbox_button_drawable,
                null)
    }

    companion object {
        /**
         * Fallback ordinal for cci_text_style.
         */
        const val DEFAULT_VALUE = 0
    }

    enum class TextStyle {
        BODY1, BODY2
    }
}
