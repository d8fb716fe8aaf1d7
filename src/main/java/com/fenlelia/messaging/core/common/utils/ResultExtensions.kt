package com.fenlelia.messaging.core.common.utils

/**
 * Extension method to help chain the [Result] response
 * Chained method does not get executed on the error case
 */
internal fun <T, U> Result<T>.flatMap(transform: (T) -> Result<U>): Result<U> =
    fold(
        onSuccess = { transform(it) },
        onFailure = { Result.failure(it) }
    )

/**
 * Extension method to help map the error response of type [Throwable]
 */
internal fun <T> Result<T>.mapError(transform: (error: Throwable) -> Throwable): Result<T> =
    fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.failure(transform(it)) }
    )

/**
 * Only failures of type E are transformed; reified E allows the runtime type check, other errors
 * are kept as they are.
 */
internal inline fun <T, reified E : Throwable> Result<T>.mapErrorInstance(transform: (error: E) -> Throwable): Result<T> =
    fold(
        onSuccess = { Result.success(it) },
        onFailure = { exception ->
            if (exception is E) {
                Result.failure(transform(exception))
            } else {
                Result.failure(exception)
            }
        }
    )
