/*
 * Checks at runtime whether a named class can be loaded; only ClassNotFoundException counts as
 * absent.
 */
package com.fenlelia.messaging.core.common.utils

object ClassChecker {
    fun isPresent(classPath: String): Boolean {
        try {
            Class.forName(classPath)
            return true
        } catch (_: ClassNotFoundException) {
            return false
        }
    }
}
