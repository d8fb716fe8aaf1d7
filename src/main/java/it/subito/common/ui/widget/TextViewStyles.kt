/*
 * Applies fixed typography presets to text views, each reading a text size and a line height from
 * dimension resources, and loads regular or bold fonts. Every preset sets the text size before the
 * line height. The line height helper derives its extra spacing from the current font metrics, so
 * reversing the order would size lines for the old text size. The caps preset also reads an
 * all-caps flag and a letter spacing value from resources.
 */
package it.subito.common.ui.widget

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.widget.TextViewCompat
import app.ui3.getFontBold
import app.ui3.getFontRegular

// Text size and line height presets read from dimension resources.
public object TextViewStyles {
    @JvmStatic
    public fun applyCompactCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166747)
        view.applyLineHeight(2131166746)
    }

    @JvmStatic
    public fun applyCompactTextStyle(view: TextView) {
        view.applyTextSize(2131166737)
        view.applyLineHeight(2131166736)
    }

    @JvmStatic
    public fun applyCompactAppCompatStyle(view: TextView) {
        view.applyTextSize(2131166743)
        view.applyLineHeight(2131166742)
    }

    @JvmStatic
    public fun applyRelaxedCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166749)
        view.applyLineHeight(2131166748)
    }

    @JvmStatic
    public fun applyRelaxedTextStyle(view: TextView) {
        view.applyTextSize(2131166739)
        view.applyLineHeight(2131166738)
    }

    @JvmStatic
    public fun applyRelaxedAppCompatStyle(view: TextView) {
        view.applyTextSize(2131166745)
        view.applyLineHeight(2131166744)
    }

    @JvmStatic
    public fun applyTitleCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166751)
        view.applyLineHeight(2131166750)
    }

    @JvmStatic
    public fun applyHeadingCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166753)
        view.applyLineHeight(2131166752)
    }

    @JvmStatic
    public fun applyLabelCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166755)
        view.applyLineHeight(2131166754)
    }

    @JvmStatic
    public fun applyCaptionCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166757)
        view.applyLineHeight(2131166756)
    }

    @JvmStatic
    public fun applyCapsLetterSpacedStyle(view: CactusTextView) {
        view.applyTextSize(2131166760)
        // All-caps comes from a boolean resource, so it can vary with the resource configuration
        // like the dimensions do.
        view.isAllCaps = view.resources.getBoolean(2131034127)
        view.applyLineHeight(2131166759)
        val typedValue = TypedValue()
        // Passing true resolves resource references. The value is read as a raw float and used as
        // letter spacing, which Android measures in ems rather than pixels.
        view.resources.getValue(2131166758, typedValue, true)
        view.letterSpacing = typedValue.float
    }

    // Fonts are not loaded in the layout editor
    @JvmStatic
    public fun applyRegularTypeface(view: TextView) {
        if (view.isInEditMode) return
        view.typeface = view.context.getFontRegular()
    }

    @JvmStatic
    public fun applyMediumTypeface(view: TextView) {
        if (view.isInEditMode) return
        view.typeface = view.context.getFontBold()
    }

    @JvmStatic
    public fun applyDisplayCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166762)
        view.applyLineHeight(2131166761)
    }

    @JvmStatic
    public fun applyDisplayRelaxedCactusStyle(view: CactusTextView) {
        view.applyTextSize(2131166764)
        view.applyLineHeight(2131166763)
    }

    @JvmStatic
    public fun TextView.applyTextSize(@DimenRes textSize: Int) {
        // getDimensionPixelSize already converts to whole pixels, so the size is set in px units
        // to avoid scaling it a second time; a dimension resolving to 13.6px, for example, becomes
        // 14.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(textSize).toFloat())
    }

    private fun TextView.applyLineHeight(@DimenRes lineHeight: Int) {
        // TextViewCompat sets the extra line spacing to this pixel height minus the font's current
        // height, so the result depends on the text size already applied.
        TextViewCompat.setLineHeight(this, resources.getDimensionPixelSize(lineHeight))
    }
}
