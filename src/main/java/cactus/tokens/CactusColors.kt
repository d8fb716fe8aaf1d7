/*
 * Exposes colour tokens as ARGB ints read from Android colour resources. Nothing is cached: each
 * property read calls ResourcesCompat.getColor again with a null theme, so values follow whatever
 * configuration the held Resources currently has. Because it is a data class over a single
 * Resources field, two instances are equal exactly when they wrap equal Resources.
 */
package cactus.tokens

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

data class CactusColors(
    private val resources: Resources
) {

    /**
     * Each getter reads one colour resource whose numbered name carries no meaning in code, so the
     * getter name is the only role.
     */
    @get:ColorInt
    val brand
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_1, null)

    @get:ColorInt
    val brandLite
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_2, null)

    @get:ColorInt
    val onBrand
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_3, null)

    @get:ColorInt
    val neutral
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_4, null)

    @get:ColorInt
    val onNeutral
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_5, null)

    @get:ColorInt
    val primaryTextColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_6, null)

    @get:ColorInt
    val secondaryTextColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_7, null)

    @get:ColorInt
    val hintColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_8, null)

    @get:ColorInt
    val errorColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_9, null)

    @get:ColorInt
    val focusColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_10, null)

    @get:ColorInt
    val borderColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_11, null)

    /**
     * A missing colour id surfaces as Resources.NotFoundException when the property is read, not
     * when the object is built.
     */
    @get:ColorInt
    val backgroundColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_12, null)

    @get:ColorInt
    val iconColor
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_13, null)

    @get:ColorInt
    val ribbonBackground
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_14, null)

    @get:ColorInt
    val ribbonContent
        get() = ResourcesCompat.getColor(resources, R.color.cactus_color_15, null)

    /** The highlight colour of a text's leading part (e.g. the place name of a location row). */
    @get:ColorInt
    val accent
        get() = ResourcesCompat.getColor(resources, R.color.cactus_accent, null)

    /** The colour of plain body text. */
    @get:ColorInt
    val regular
        get() = ResourcesCompat.getColor(resources, R.color.cactus_regular, null)
}
