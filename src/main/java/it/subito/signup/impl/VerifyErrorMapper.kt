package it.subito.signup.impl

import java.io.IOException
import retrofit2.HttpException

/** Maps a failed account verification to its code: 0 when the server refused it, -2 without a connection, -1 otherwise. */
internal class VerifyErrorMapper {

    class VerifyError(private val code: Int) {
        fun code(): Int = code
    }

    fun map(throwable: Throwable): VerifyError = VerifyError(
        when (throwable) {
            is HttpException -> 0
            is IOException -> -2
            else -> -1
        },
    )
}
