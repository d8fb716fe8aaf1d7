/*
 * Session contract with an id and optional token; hasToken is false for null, empty or
 * whitespace-only tokens.
 */
package com.fenlelia.messaging.core.common.data.base.session

interface SessionMessaging {
    val id: String
    val token: String?
    val hasToken: Boolean get() = !token.isNullOrBlank()
}
