/*
 * Single-method error callback; being a fun interface, it can be supplied as a Kotlin lambda.
 */
package com.fenlelia.messaging.core.common.ui.errors

fun interface MessagingErrorListener {
    fun onError(error: Throwable)
}
