/*
 * Declares a single-method logout that takes a user id and can be written as a lambda.
 */
package com.fenlelia.messaging.core.common.data.usecase

fun interface Logout {
    fun logout(userId: String)
}
