package it.subito.arrow.utils

import app.core.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import network.ConnectionError
import network.HttpError
import network.NetworkError
import network.ParseError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Evaluates two async operations returning [Either] types and depending on their resolution
 * - If both succeeds, it returns a tuple. [Left] type of both input functions should be the same.
 * - If one or both fail, it returns the first [Either.Left] found.
 *
 * This function has the utility to run two functions asynchronously returning [Either]
 * in a Kotlin functional zip operation.
 */
suspend fun <L, A, B> asyncZip(
    f1: suspend () -> Either<L, A>,
    f2: suspend () -> Either<L, B>
): Either<L, Pair<A, B>> = coroutineScope {
    // Both calls start before either is awaited, so they run concurrently. Inside coroutineScope,
    // an exception from one cancels the other and is rethrown.
    val a1 = async { f1() }
    val a2 = async { f2() }

    val a1Value = a1.await()
    val a2Value = a2.await()

    // Both results are awaited even when the first is Left. If both fail, f1's Left is returned.
    when (a1Value) {
        is Either.Right -> {
            when (a2Value) {
                is Either.Right -> {
                    Either.Right(a1Value.value to a2Value.value)
                }
                is Either.Left -> a2Value
            }
        }
        is Either.Left -> a1Value
    }
}

/**
 * Retrieve success data or the given default value for failure
 * Depending on the structure of the outer and inner [Either] types, we can simplify or widen
 * the type for a suitable default value accepted.
 */
fun <R, V : R> Either<*, V>.getOrElse(defaultValue: R): R {
    // V : R lets the default be a supertype, so an Either<E, Int> with a null default yields Int?.
    return when (this) {
        is Either.Right -> value
        is Either.Left -> defaultValue
    }
}

/**
 * Retrieve success data or throws the failure
 */
fun <L: Throwable, R> Either<L, R>.getOrThrow(): R {
    return when (this) {
        is Either.Right -> value
        is Either.Left -> throw value
    }
}

/**
 * Maps LEFT to a Throwable
 */
fun <T> Either<NetworkError, T>.mapLeftToThrowable(): Either<Throwable, T> {
    return when (this) {
        is Either.Right -> this
        is Either.Left -> {
            // There is no else branch, so every subtype of NetworkError needs a branch here.
            val throwable: Throwable = when (val error = value) {
                 is HttpError -> {
                     // Retrofit takes error.code as the HTTP status and throws
                     // IllegalArgumentException below 400.
                     HttpException(Response.error<Any>(error.code,
                             error.body.toResponseBody("plain/text".toMediaTypeOrNull())))
                 }
                 is ConnectionError -> error.cause
                 is ParseError -> error.cause
            }
            Either.Left(throwable)
        }
    }
}

/**
 * The same for arrow's Either (the image upload builds its request in one)
 */
fun <L : Throwable, R> arrow.core.Either<L, R>.getOrThrow(): R = fold({ throw it }, { it })
