/*
 * Null-tolerant helpers like java.util.Objects: equality and hashing that accept null (null hashes
 * to 0), null checks that throw NullPointerException, and a fallback for null values.
 */
package com.fenlelia.messaging.core.common.data.utils

internal fun areEquals(
    a: Any?,
    b: Any?,
): Boolean = a == b

internal fun hashCode(obj: Any?): Int = obj?.hashCode() ?: 0

internal fun <T : Any> requireNonNull(obj: T?): T = obj ?: throw NullPointerException("obj == null")

internal fun <T : Any> requireNonNull(
    obj: T?,
    message: String,
): T = obj ?: throw NullPointerException(message)

internal fun <T : Any> orElse(
    obj: T?,
    other: T,
): T = obj ?: other

internal fun noOp(vararg o: Any?) {
}
