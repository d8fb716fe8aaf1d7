/*
 * Adapts Retrofit calls so service methods return Either: a successful HTTP response becomes Right
 * with the converted body, and a non-2xx response becomes Left with its error body run through a
 * converter resolved once per adapter. ResultCall wraps the underlying call and forwards cancel,
 * request and timeout to it. On enqueue it wraps the caller's callback in ResultCallback, which
 * picks the outcome. Only enqueue works; execute throws.
 */
package retrofit.result

import app.core.Either
import java.lang.reflect.Type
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
 * A call adapter to support the `Either<E, R>` return type on Retrofit service methods.
 * Only asynchronous execution is supported.
 */
internal class ResultCallAdapter<E : Any?, R : Any?>(
    retrofit: Retrofit,
    errorType: Type,
    private val bodyType: Type,
) : CallAdapter<R, Any> {

    /**
     * Looked up once when the adapter is built, with no annotations, and shared by every
     * ResultCall this adapter creates and by their clones.
     */
    private val errorConverter: Converter<ResponseBody, E> =
        retrofit.responseBodyConverter(errorType, arrayOfNulls(0))

    /**
     * Retrofit converts successful bodies to this type, so R is the plain body type, not Either.
     */
    override fun responseType(): Type {
        return bodyType
    }

    /**
     * The returned object is a Call<Either<E, R>>, typed Any to fit the adapter's signature.
     */
    override fun adapt(call: Call<R>): Any {
        return ResultCall(
            original = call,
            errorConverter = errorConverter,
            bodyType = bodyType,
        )
    }

    class ResultCall<E, R>(
        private val original: Call<R>,
        private val errorConverter: Converter<ResponseBody, E>,
        private val bodyType: Type
    ) : Call<Either<E, R>> {

        override fun clone(): Call<Either<E, R>> {
            // Clones the wrapped call so the copy can be enqueued separately, while reusing the
            // same converter and body type.
            return ResultCall(original.clone(), errorConverter, bodyType)
        }

        override fun execute(): Response<Either<E, R>> {
            throw UnsupportedOperationException("This adapter does not support sync execution")
        }

        override fun enqueue(callback: Callback<Either<E, R>>) {
            // Results are reported against this wrapper rather than the original call, so callers
            // see the Either-typed call.
            original.enqueue(ResultCallback(callback, this))
        }

        override fun isExecuted(): Boolean {
            return original.isExecuted
        }

        override fun cancel() {
            original.cancel()
        }

        override fun isCanceled(): Boolean {
            return original.isCanceled
        }

        override fun request(): Request {
            return original.request()
        }

        override fun timeout(): Timeout {
            return original.timeout()
        }

        private class ResultCallback<E, R>(
            private val callback: Callback<Either<E, R>>,
            private val resultCall: ResultCall<E, R>
        ) : Callback<R> {

            /**
             * Maps one response to one callback outcome. Example: a 204 with no body for a Unit
             * method yields Right(Unit) with code 204, and a 404 whose error body converts yields
             * Left(error). A 2xx with no body for any other type, a missing error body, a null
             * conversion or a converter exception goes to onFailure with IllegalStateException.
             */
            override fun onResponse(call: Call<R>, response: Response<R>) {
                val errorConverter = resultCall.errorConverter
                val bodyType = resultCall.bodyType
                if (response.isSuccessful) {
                    val body = response.body()

                    // Response body was null
                    if (body == null) {

                        // Let's see if the expected response is `Unit`
                        callback.onResponse(
                            resultCall,
                            if (bodyType == Unit::class.java) {
                                // Unit is the only value of its type, so this cast is what lets a
                                // bodiless success fill R.
                                @Suppress("UNCHECKED_CAST")
                                val unitBody = Unit as R
                                Response.success<Either<E, R>>(
                                    response.code(),
                                    Either.Right(unitBody)
                                )
                            } else {
                                callback.onFailure(
                                    resultCall,
                                    IllegalStateException("Null body found!"),
                                )
                                // Leaves onResponse before the enclosing callback.onResponse runs,
                                // so the callback sees only this failure.
                                return
                            }
                        )
                    } else {

                        // Successful response!
                        callback.onResponse(
                            resultCall, Response.success<Either<E, R>>(
                                response.code(),
                                Either.Right(body)
                            )
                        )
                    }
                } else {

                    // Something went wrong, let's see if we have errorBody
                    if (response.errorBody() == null) {
                        callback.onFailure(
                            resultCall,
                            IllegalStateException("Null errorBody found!")
                        )
                    } else {
                        // Error responses still reach onResponse as a success holding Left, built
                        // with Response.success's default code rather than the original HTTP
                        // status.
                        try {
                            val error = errorConverter.convert(response.errorBody()!!)

                            // A null converter result is reported the same way as a missing error
                            // body.
                            if (error == null) {

                                // The error body converted to nothing
                                callback.onFailure(
                                    resultCall,
                                    IllegalStateException("Null errorBody found!"),
                                )
                            } else {

                                // The error body was converted
                                callback.onResponse(
                                    resultCall,
                                    Response.success(Either.Left(error))
                                )
                            }
                        } catch (e: Exception) {

                            // Something went wrong while converting the error data
                            callback.onFailure(
                                resultCall,
                                IllegalStateException("Failed to convert error body!", e),
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // Transport failures pass through unchanged, reported against the wrapper call.
                callback.onFailure(resultCall, t)
            }
        }
    }
}
