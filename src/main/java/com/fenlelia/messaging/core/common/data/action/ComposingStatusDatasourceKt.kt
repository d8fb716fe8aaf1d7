/*
 * Seconds a typing state lasts before being invalidated as stale.
 */
package com.fenlelia.messaging.core.common.data.action

internal const val TTL_OF_TYPING_IN_SECONDS = 5L
