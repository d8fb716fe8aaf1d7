package com.fenlelia.messaging.core.conversation.data.usecase

/**
 * Prepends the shared callback base to the receiver string.
 */
internal fun String.prefixWithCallbackUrl(): String =
    GenerateCallbackUrl.CALLBACK_URL_VALUE + this
