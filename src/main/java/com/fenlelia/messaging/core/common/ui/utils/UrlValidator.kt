/*
 * Checks strings against Android's Patterns.WEB_URL; null or empty fails.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.util.Patterns

class UrlValidator {

    fun isValidUrl(url: String?) =
        !url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()
}
