/*
 * Turns network failures into TypedError values that hold a string resource to show the user. Both
 * entry points map connectivity failures to the shared network message with errorType -2 and pass
 * HTTP failures to overridable hooks. Everything else gets defaultStringRes(), which a subclass
 * may override.
 */
package errors2

import androidx.annotation.StringRes
import java.io.IOException
import network.HttpError
import network.NetworkError
import network.ConnectionError as NetworkError3
import retrofit2.HttpException

/**
 * Utility class to map errors to some [TypedError]s to be shown to the user.
 */
abstract class ErrorMapper {

    /**
     * errorType and actionStringRes stay -1 unless set; only the connectivity branches set
     * errorType.
     */
    data class TypedError(
        @StringRes val stringRes: Int,
        val errorType: Int = -1,
        @StringRes val actionStringRes: Int = -1
    )

    fun fromCallError(callError: NetworkError): TypedError {
        return when (callError) {
            is NetworkError3 -> TypedError(errorType = -2, stringRes = R.string.gdi_network_error)
            is HttpError -> fromHttpError(callError)
            else -> TypedError(stringRes = defaultStringRes())
        }
    }

    /**
     * Maps a thrown exception to a [TypedError].
     */
    open fun fromThrowable(throwable: Throwable?): TypedError {
        // A null throwable matches no branch and falls to the default message.
        return when (throwable) {
            is IOException -> TypedError(errorType = -2, stringRes = R.string.gdi_network_error)
            is HttpException -> fromHttpException(throwable)
            else -> TypedError(stringRes = defaultStringRes())
        }
    }

    @StringRes
    protected open fun defaultStringRes(): Int = R.string.gdi_generic_error2

    /**
     * Both base HTTP hooks ignore their argument and return the default message.
     */
    protected open fun fromHttpException(httpException: HttpException): TypedError {
        return TypedError(stringRes = defaultStringRes())
    }

    protected open fun fromHttpError(httpError: HttpError): TypedError {
        return TypedError(stringRes = defaultStringRes())
    }

}
