/*
 * Declares a single-method login entry point that can be written as a lambda.
 */
package com.fenlelia.messaging.core.common.data.usecase

fun interface InitializeMessaging {
    fun login()
}
