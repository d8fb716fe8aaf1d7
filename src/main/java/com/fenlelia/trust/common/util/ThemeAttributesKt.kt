/*
 * Reads one attribute from the context's current theme and returns null, rather than a default,
 * when the theme does not set it.
 */
package com.fenlelia.trust.common.util

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
internal fun Context.resolveColor(@AttrRes attrRes: Int): Int? {
    val typedArray = obtainStyledAttributes(null, intArrayOf(attrRes))
    var colorValue: Int? = null
    // Without this check an unset attribute would yield the fallback 0, which cannot be told apart
    // from a transparent colour.
    if (typedArray.hasValue(0))
        colorValue = typedArray.getColor(0, 0)
    typedArray.recycle()
    return colorValue
}

internal fun Context.resolveResourceId(@AttrRes attrRes: Int): Int? {
    val typedArray = obtainStyledAttributes(null, intArrayOf(attrRes))
    val resourceId = typedArray.getResourceId(0, 0).takeIf { it != 0 }
    typedArray.recycle()
    return resourceId
}
