/*
 * Retrofit asks the factory once for each service method, and get matches the declared return type
 * to one of three adapters or declines with null. Each adapter wraps Retrofit's own call in a
 * DelegatingCall subclass. That subclass only asynchronous enqueue can run, and it turns the raw
 * response into the declared result before passing it on. Cancel, state, request and timeout are
 * all forwarded to the wrapped call.
 */
package retrofit.result

import app.core.Either
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import network.ConnectionError
import network.HttpError
import network.NetworkError
import network.ParseError
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets suspend service methods return `Either<E, R>` or [ResponseWrapper]. With E = [NetworkError] every failure,
 * HTTP or not, becomes a Left; with another E only a converted error body does
 * (see [ResultCallAdapter]).
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * For Call<Either<NetworkError, User>>, errorType is NetworkError and bodyType is User, so
     * NetworkResultCallAdapter is chosen. getParameterUpperBound resolves wildcard arguments to
     * their upper bounds.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A return type that is not a parameterized Call is left to the other factories.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val eitherType = getParameterUpperBound(0, returnType)
        // An Either or ResponseWrapper without type arguments is not handled.
        if (eitherType !is ParameterizedType) return null
        val errorType = getParameterUpperBound(0, eitherType)
        val bodyType = getParameterUpperBound(1, eitherType)
        // ResponseWrapper is tested before Either. Its error converter is looked up now, so a
        // missing converter fails when the adapter is created rather than on each call.
        if (getRawType(eitherType) == ResponseWrapper::class.java) {
            return ResponseWrapperCallAdapter<Any?, Any?>(retrofit.responseBodyConverter(errorType, arrayOf()), bodyType)
        }
        if (getRawType(eitherType) != Either::class.java) return null
        // The raw error type must be exactly NetworkError, so a subtype of it goes to
        // ResultCallAdapter.
        return if (getRawType(errorType) == NetworkError::class.java) {
            NetworkResultCallAdapter<Any?>(bodyType)
        } else {
            ResultCallAdapter<Any?, Any?>(retrofit, errorType, bodyType)
        }
    }

    /**
     * responseType makes Retrofit convert the success body as R, the part inside Either.
     */
    private class NetworkResultCallAdapter<R>(private val bodyType: Type) : CallAdapter<R, Call<Either<NetworkError, R>>> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<R>): Call<Either<NetworkError, R>> = NetworkResultCall(call, bodyType)
    }

    private class ResponseWrapperCallAdapter<E, R>(
        private val errorConverter: Converter<ResponseBody, E>,
        private val bodyType: Type,
    ) : CallAdapter<R, Call<ResponseWrapper<E, R>>> {

        /**
         * As in NetworkResultCallAdapter, the converter sees R, not the wrapper.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<R>): Call<ResponseWrapper<E, R>> = ResponseWrapperCall(call, errorConverter, bodyType)
    }

    /**
     * A status outside 2xx becomes a Left of the converted error body; a failed or unconvertible
     * call is reported to onFailure.
     */
    private class ResponseWrapperCall<E, R>(
        private val original: Call<R>,
        private val errorConverter: Converter<ResponseBody, E>,
        private val bodyType: Type,
    ) : DelegatingCall<R, ResponseWrapper<E, R>>(original) {

        /**
         * A null success body, or a missing or null converted error body, throws inside the try.
         * The catch sends these exceptions to onFailure, so the caller gets an exception rather
         * than a Left.
         */
        override fun enqueue(callback: Callback<ResponseWrapper<E, R>>) {
            original.enqueue(object : Callback<R> {
                @Suppress("UNCHECKED_CAST")
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    val result: Either<E, R> = try {
                        if (response.isSuccessful) {
                            val body = response.body()
                            when {
                                body != null -> Either.Right(body)
                                // An empty body is accepted only when R is Unit, as for a 204
                                // reply.
                                bodyType == Unit::class.java -> Either.Right(Unit as R)
                                else -> throw IllegalStateException("Null body found!")
                            }
                        } else {
                            val errorBody = response.errorBody() ?: throw IllegalStateException("Null errorBody found!")
                            Either.Left(errorConverter.convert(errorBody) ?: throw IllegalStateException("Null errorBody found!"))
                        }
                    } catch (e: Exception) {
                        callback.onFailure(this@ResponseWrapperCall, e)
                        // The return keeps a failed conversion from also being reported as a
                        // response.
                        return
                    }
                    val wrapper = ResponseWrapper(response.code(), response.headers(), result)
                    // Response.success reports even a 404 as successful, so Retrofit's suspend
                    // bridge hands back the wrapper (code 404, Left body) instead of throwing an
                    // HTTP exception.
                    callback.onResponse(this@ResponseWrapperCall, Response.success(wrapper))
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    callback.onFailure(this@ResponseWrapperCall, t)
                }
            })
        }

        /**
         * Cloning the wrapped call gives a fresh call that can run again, keeping the same
         * converter and body type.
         */
        override fun clone(): Call<ResponseWrapper<E, R>> = ResponseWrapperCall(original.clone(), errorConverter, bodyType)
    }

    /**
     * Base of both wrapping calls: it forwards the call's state to delegate and leaves enqueue and
     * clone to subclasses.
     */
    private abstract class DelegatingCall<R, T>(private val delegate: Call<R>) : Call<T> {

        /**
         * Retrofit's suspend methods run through enqueue, so execute is never needed on that path.
         */
        override fun execute(): Response<T> =
            throw UnsupportedOperationException("This adapter does not support sync execution")

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    private class NetworkResultCall<R>(
        private val original: Call<R>,
        private val bodyType: Type,
    ) : DelegatingCall<R, Either<NetworkError, R>>(original) {

        /**
         * Every outcome, including transport failures, reaches callback.onResponse as a Left or a
         * Right. onFailure is never called.
         */
        override fun enqueue(callback: Callback<Either<NetworkError, R>>) {
            original.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    callback.onResponse(this@NetworkResultCall, Response.success(toEither(response)))
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    // An IOException, such as a lost connection or a timeout, becomes a
                    // ConnectionError. Any other throwable becomes a ParseError.
                    val error = if (t is IOException) ConnectionError(t) else ParseError(t)
                    callback.onResponse(this@NetworkResultCall, Response.success(Either.Left(error)))
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun toEither(response: Response<R>): Either<NetworkError, R> {
            if (!response.isSuccessful) {
                // Reading string() consumes the error body. A missing body gives "". For example,
                // a 500 "Internal Server Error" with body "oops" becomes Left(HttpError(500,
                // "Internal Server Error", "oops")).
                val body = response.errorBody()?.string().orEmpty()
                return Either.Left(HttpError(response.code(), response.message(), body))
            }
            val body = response.body()
            return when {
                body != null -> Either.Right(body)
                // A null body is accepted only for Unit. Any other type yields a ParseError rather
                // than an exception.
                bodyType == Unit::class.java -> Either.Right(Unit as R)
                else -> Either.Left(ParseError(IllegalStateException("Null body found!")))
            }
        }

        /**
         * The clone wraps a fresh copy of the original call with the same body type.
         */
        override fun clone(): Call<Either<NetworkError, R>> = NetworkResultCall(original.clone(), bodyType)
    }
}
