/*
 * Wraps Resources so callers can fetch a string resource with format arguments substituted into
 * it.
 */
package com.fenlelia.trust.common.util

import android.content.res.Resources
import androidx.annotation.StringRes

internal class ResourceStringFormatter(
    private val resources: Resources
) {
    fun format(
        @StringRes resId: Int,
        vararg formatArgs: Any
    ): String {
        return resources.getString(resId, *formatArgs)
    }
}
