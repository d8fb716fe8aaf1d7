package app.base3

import kotlin.math.roundToInt

/**
 * Conversions of measured sizes; written from its callers (the timeline's step drawer).
 */
object DimensionConverter {

    /** The nearest whole number to [value] (halves round up). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
