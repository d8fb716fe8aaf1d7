/*
 * Turns XML attributes into a TextTheme of six optional FontStyle values, one per kind of text.
 * TextThemeParser.parse reads the TrustWidgetsTextTheme styleable once, builds a FontStyle for
 * each kind from its font, pixel size and color entries, and replaces any style with all three
 * values null by null. The TypedArray is recycled only after every style has been read. equals and
 * hashCode rely on FontStyle's value equality, so two themes with equal contents compare equal
 * even when they are different instances.
 */
package theme.typography

import android.content.Context
import android.util.AttributeSet
import com.fenlelia.trust.common.util.getColorOrNull
import com.fenlelia.trust.common.util.getDimensionPixelOrNull
import com.fenlelia.trust.common.util.getFontOrNull

/**
 * Holds a [FontStyle] for each kind of text:
 *
 * @property headerFontStyle style for header text
 * @property bodyFontStyle style for body text
 * @property detailFontStyle style for detail text
 * @property buttonFontStyle style for button text
 * @property totalScoreFontStyle style for total score text
 * @property badgeFontStyle style for badge text
 */
class TextTheme(
    val headerFontStyle: FontStyle? = null,
    val bodyFontStyle: FontStyle? = null,
    val detailFontStyle: FontStyle? = null,
    val buttonFontStyle: FontStyle? = null,
    val totalScoreFontStyle: FontStyle? = null,
    val badgeFontStyle: FontStyle? = null
) {

    /**
     * Compares the six styles pairwise through FontStyle.equals, where null matches only null; the
     * first differing pair ends the check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextTheme) return false

        if (headerFontStyle != other.headerFontStyle) return false
        if (bodyFontStyle != other.bodyFontStyle) return false
        if (detailFontStyle != other.detailFontStyle) return false
        if (buttonFontStyle != other.buttonFontStyle) return false
        if (totalScoreFontStyle != other.totalScoreFontStyle) return false
        if (badgeFontStyle != other.badgeFontStyle) return false

        return true
    }

    /**
     * Folds the six hashes with multiplier 31, counting each null as 0, which keeps it consistent
     * with equals; for example, if only bodyFontStyle is set, with hash h, the result is h * 31^4,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = headerFontStyle?.hashCode() ?: 0
        result = 31 * result + (bodyFontStyle?.hashCode() ?: 0)
        result = 31 * result + (detailFontStyle?.hashCode() ?: 0)
        result = 31 * result + (buttonFontStyle?.hashCode() ?: 0)
        result = 31 * result + (totalScoreFontStyle?.hashCode() ?: 0)
        result = 31 * result + (badgeFontStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextTheme(headerFontStyle=$headerFontStyle, bodyFontStyle=$bodyFontStyle," +
                " detailFontStyle=$detailFontStyle, buttonFontStyle=$buttonFontStyle," +
                " totalScoreFontStyle=$totalScoreFontStyle, badgeFontStyle=$badgeFontStyle)"
    }

    /**
     * Stateless parser, so one shared object can serve every caller.
     */
    object TextThemeParser {

        /**
         * Returns null only when attrs is null; otherwise it always returns a TextTheme, even when
         * none of the six styles is set.
         */
        fun parse(context: Context, attrs: AttributeSet?): TextTheme? {
            attrs ?: return null
            // Both default style arguments are 0, so no default style attribute or style resource
            // adds values to what attrs supplies.
            val ta =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.TrustWidgetsTextTheme,
                    0,
                    0
                )

            // Each FontStyle takes its font, pixel size and color from three styleable entries, in
            // that constructor order; the same pattern repeats for the other five kinds.
            val header = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsHeaderFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsHeaderSize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsHeaderColor)
            )
            val body = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsBodyFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsBodySize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsBodyColor)
            )
            val detail = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsDetailFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsDetailSize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsDetailColor)
            )
            val button = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsButtonFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsButtonSize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsButtonColor)
            )
            val totalScore = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsTotalScoreFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsTotalScoreSize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsTotalScoreColor)
            )
            val badge = FontStyle(
                ta.getFontOrNull(context, R.styleable.TrustWidgetsTextTheme_trustWidgetsBadgeFont),
                ta.getDimensionPixelOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsBadgeSize),
                ta.getColorOrNull(R.styleable.TrustWidgetsTextTheme_trustWidgetsBadgeColor)
            )

            // Each style is reduced to null when it is empty, so consumers can test a single field
            // against null instead of checking all three of its values.
            return TextTheme(
                header.takeNotEmptyOrNull(),
                body.takeNotEmptyOrNull(),
                detail.takeNotEmptyOrNull(),
                button.takeNotEmptyOrNull(),
                totalScore.takeNotEmptyOrNull(),
                badge.takeNotEmptyOrNull()
            ).also {
                // Recycling runs inside also, after the TextTheme has been built, because every
                // read of ta must finish before the array is released.
                ta.recycle()
            }
        }

        /**
         * Returns null when typeface, size and color are all null, otherwise the same instance;
         * FontStyle(size = 14) is kept, FontStyle() becomes null.
         */
        private fun FontStyle.takeNotEmptyOrNull(): FontStyle? {
            return when {
                typeface == null && size == null && color == null -> {
                    null
                }
                else -> {
                    this
                }
            }
        }
    }
}
