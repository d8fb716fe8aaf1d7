package com.fenlelia.messaging.core.autoreply.data.usecase

import com.fenlelia.messaging.core.common.data.MessagingException

/**
 * Signals that a timeframe auto-reply configuration has no timeframes set.
 */
class EmptyTimeframesException : MessagingException()
