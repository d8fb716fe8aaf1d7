/*
 * These readers return null for missing styled attributes, so an absent value is not confused with
 * a zero default.
 */
package com.fenlelia.trust.common.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import kotlin.math.roundToInt

internal fun TypedArray.getColorOrNull(index: Int): Int? {
    if (hasValue(index)) {
        return getColor(index, 0)
    }
    return null
}

internal fun TypedArray.getDimensionPixelOrNull(index: Int): Int? {
    if (hasValue(index)) {
        // Rounds the float size to the nearest pixel, so 10.5px becomes 11 rather than being
        // truncated to 10.
        return getDimension(index, 0F).roundToInt()
    }
    return null
}

internal fun TypedArray.getFontOrNull(context: Context, index: Int): Typeface? {
    if (!hasValue(index)) return null
    val typefaceId = getResourceId(index, 0)
    if (typefaceId != 0) {
        return context.resources.getFont(typefaceId)
    }

    // A value that is not a font resource is treated as a family name, and any failure gives null.
    return runCatching {
        Typeface.create(getString(index), Typeface.NORMAL)
    }.getOrNull()
}

internal fun TypedArray.getResourceIdOrNull(index: Int) = getResourceId(index, 0).takeIf { it != 0 }
