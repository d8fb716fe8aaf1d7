/*
 * Callers pick the look in code. Each TextStyle entry carries its TextViewStyles function,
 * setTextStyle runs it on this view, and setFontWeight swaps the typeface separately.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The design system's text view: a text style sets its size and line height, a font weight its
 * typeface, both through {@link TextViewStyles}.
 */
open class CactusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Several entries share one function and so look alike: HEADLINE3 and 4, HEADLINE5 and 6,
     * SUBHEAD1 and BODY1, SUBHEAD2 and BODY2, both BUTTONs and both CAPTIONs.
     */
    enum class TextStyle(internal val apply: (CactusTextView) -> Unit) {
        HEADLINE1(TextViewStyles::applyDisplayCactusStyle),
        HEADLINE2(TextViewStyles::applyDisplayRelaxedCactusStyle),
        HEADLINE3(TextViewStyles::applyHeadingCactusStyle),
        HEADLINE4(TextViewStyles::applyHeadingCactusStyle),
        HEADLINE5(TextViewStyles::applyTitleCactusStyle),
        HEADLINE6(TextViewStyles::applyTitleCactusStyle),
        SUBHEAD1(TextViewStyles::applyRelaxedCactusStyle),
        SUBHEAD2(TextViewStyles::applyCompactCactusStyle),
        BODY1(TextViewStyles::applyRelaxedCactusStyle),
        BODY2(TextViewStyles::applyCompactCactusStyle),
        BUTTON1(TextViewStyles::applyLabelCactusStyle),
        BUTTON2(TextViewStyles::applyLabelCactusStyle),
        CAPTION1(TextViewStyles::applyCaptionCactusStyle),
        CAPTION2(TextViewStyles::applyCaptionCactusStyle),
        OVERLINE(TextViewStyles::applyCapsLetterSpacedStyle)
    }

    enum class FontWeight { BOOK, SEMIBOLD }

    /**
     * Nothing here switches on the entry, so a new style needs only its function reference in the
     * enum.
     */
    fun setTextStyle(style: TextStyle) {
        style.apply(this)
    }

    fun setFontWeight(weight: FontWeight) {
        // Only SEMIBOLD takes the medium typeface; BOOK gets the regular one.
        if (weight == FontWeight.SEMIBOLD) TextViewStyles.applyMediumTypeface(this)
        else TextViewStyles.applyRegularTypeface(this)
    }
}
