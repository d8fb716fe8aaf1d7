package com.fenlelia.trust.common.core.repository

/**
 * Tells whether data stored at a timestamp (epoch millis) is still within its validity window.
 */
class TimestampValidator(private val validityMillis: Long) {
    fun isValid(timestamp: Long): Boolean = System.currentTimeMillis() - timestamp < validityMillis
}
