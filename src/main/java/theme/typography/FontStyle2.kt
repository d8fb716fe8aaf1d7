package theme.typography

import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

/**
 * Holds parameters for text-related attributes:
 *
 * @property typeface font family, defined as a [Typeface].
 * @property color text color as a [ColorInt].
 * @property size text size as [Dimension] in pixels.
 */
class FontStyle(
    val typeface: Typeface? = null,
    @Dimension
    val size: Int? = null,
    @ColorInt
    val color: Int? = null
) {
    /**
     * Compares all three fields by value, with null counting as a value. hashCode must combine
     * exactly these fields so that equal styles hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontStyle) return false

        if (typeface != other.typeface) return false
        if (size != other.size) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Each null field contributes 0. For example, a style with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = typeface?.hashCode() ?: 0
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FontStyle(typeface=$typeface, size=$size, color=$color)"
    }
}
