/*
 * Returns request outcomes as Result values instead of throwing, while still letting cancellation
 * through. runSafeRequest runs a request through runCatchingCoroutineSafe and maps Retrofit HTTP
 * errors with httpErrorMapper; retry repeats an action under one overall timeout.
 */
package com.fenlelia.messaging.core.common.utils

import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

@Suppress("NOTHING_TO_INLINE")
internal inline fun defaultHttpErrorMapper(errorCode: Int): Exception = when (errorCode) {
    // A 401 or 403 becomes LoginRequiredException; any other code, such as 404, becomes
    // ServerException(404).
    HttpURLConnection.HTTP_UNAUTHORIZED,
    HttpURLConnection.HTTP_FORBIDDEN -> LoginRequiredException
    else -> ServerException(errorCode)
}

suspend fun <T> retry(
    delayBetweenRetries: Duration,
    timeout: Duration,
    action: suspend () -> T,
    retryCondition: (Throwable) -> Boolean
): T = withTimeout(timeout) {
    while (isActive) {
        try {
            return@withTimeout action()
        } catch (e: Throwable) {
            // Every throwable from action reaches retryCondition, cancellation included. Rejected
            // ones propagate at once. Accepted ones wait and loop, and the wait throws once the
            // timeout expires.
            if (!retryCondition(e)) {
                throw e
            }
            delay(delayBetweenRetries)
        }
    }

    throw CancellationException("Retry timeout after ${timeout.inWholeSeconds} seconds (${timeout.inWholeMinutes} minutes)")
}

internal inline fun <R> runCatchingCoroutineSafe(block: () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: Throwable) {
        // Rethrowing cancellation keeps coroutine cancellation working; everything else becomes a
        // failure.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }

internal fun <T> runSafeRequest(
    httpErrorMapper: (errorCode: Int) -> Throwable = ::defaultHttpErrorMapper,
    request: () -> T
) =
    runCatchingCoroutineSafe(request)
        .mapError {
            if (it is CancellationException) {
                throw it
            }
            when (it) {
                is HttpException -> httpErrorMapper(it.code())
                else -> it
            }
        }
