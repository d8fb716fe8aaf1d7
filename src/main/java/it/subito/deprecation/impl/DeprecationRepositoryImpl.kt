/*
 * Asks the deprecate endpoint for the app's deprecation status on the IO dispatcher and maps the
 * reply to a DeprecationStatus. A success means "ok", and any failure is passed to
 * parseErrorStatus, which reads a payload only from an HTTP 412 body.
 */
package it.subito.deprecation.impl

import app.core.Either
import app.data.loader.DeprecationStatus
import app.data.loader.SuspendDataProvider
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.logging.Logs
import network.HttpError as HttpFailure
import network.NetworkError

internal class DeprecationRepositoryImpl(
    private val coroutineContextProvider: DispatcherProvider,
    private val json: Json,
    private val service: DeprecationService
) : SuspendDataProvider {

    override suspend fun load(): DeprecationStatus {
        return withContext(coroutineContextProvider.ioDispatcher) {
            val result = service.fetchStatus()
            when (result) {
                // OK
                is Either.Right -> DeprecationStatus(code = "ok")
                // KO
                is Either.Left -> result.value.parseErrorStatus()
            }
        }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private fun NetworkError.parseErrorStatus(): DeprecationStatus {
        // Only a 412 carries a deprecation payload; every other network or HTTP failure falls
        // through to "ok".
        if (this is HttpFailure && this.code == 412) {
            try {
                val deprecationPayload = json.decodeFromString(DeprecationStatusNetworkModel.serializer(), this.body)
                // A missing msg or url becomes an empty string, while code is passed through as
                // decoded.
                return DeprecationStatus(
                    code = deprecationPayload.code,
                    message = deprecationPayload.message ?: "",
                    url = deprecationPayload.url ?: ""
                )
            } catch (e: Throwable) {
                Logs.e(e)
            }
        }
        // Reached for any non-412 failure and for a 412 body that failed to decode, which is
        // logged first.
        return DeprecationStatus(code = "ok")
    }
}
