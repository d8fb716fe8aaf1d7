/*
 * A single-line, centered text chip that is ellipsized at the end and drawn on a rounded, solid
 * neutral background. The size attribute picks the Size: 1 gives MEDIUM and any other value gives
 * SMALL. setSize applies the text style, corner radius and vertical padding for that size, and it
 * can be called again later.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import cactus.tokens.toCactusColors

class CactusChipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setMaxLines(1)
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(resources.toCactusColors().onNeutral)

        TextViewStyles.applyRegularTypeface(this)

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.CactusChipTextView)

        // For example, an unset attribute gives 0 and falls to SMALL.
        val sizeValue = array.getInt(0, 0)

        setSize(
            when (sizeValue) {
                1 -> Size.MEDIUM
                else -> Size.SMALL
            }
        )

        array.recycle()
    }

    fun setSize(newSize: Size) {
        when (newSize) {
            Size.SMALL -> TextViewStyles.applyRelaxedAppCompatStyle(this)
            Size.MEDIUM -> TextViewStyles.applyRelaxedTextStyle(this)
        }

        val cornerRadius = resources.getDimension(
            when (newSize) {
                Size.SMALL -> 2131165416
                Size.MEDIUM -> 2131165415
            }
        )

        // A new drawable is built on every call, so the radius always matches the current size.
        background = GradientDrawable().apply {
            setColor(resources.toCactusColors().neutral)
            setCornerRadius(cornerRadius)
        }

        // Horizontal padding is the same for both sizes; only the vertical padding changes.
        val horizontalPadding = resources.getDimensionPixelSize(2131166725)
        val verticalPadding = resources.getDimensionPixelSize(
            when (newSize) {
                Size.SMALL -> 2131165386
                Size.MEDIUM -> 2131165385
            }
        )
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    enum class Size {
        SMALL,
        MEDIUM
    }
}
