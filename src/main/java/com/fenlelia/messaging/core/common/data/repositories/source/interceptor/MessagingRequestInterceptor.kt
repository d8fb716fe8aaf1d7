/*
 * Adds the base version and content-type headers, then a header named headerName that holds
 * valuePrefix plus the session token. The session comes from a suspending provider while the
 * calling thread blocks.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Request

/**
 * Messaging `RequestInterceptor`
 *
 * Customized with Messaging:
 *
 * - version header
 * - session token, when the session has one
 *
 * @param sessionProvider provides the session holding the token
 *
 */
@Suppress("CanBeParameter")
open class MessagingRequestInterceptor(
    private val sessionProvider: SessionProvider,
    private val headerName: String,
    private val valuePrefix: String,
    contentTypeHeaderName: String,
    contentTypeHeaderValue: String,
    versionHeader: VersionHeader
) : BaseMessagingRequestInterceptor(
    versionHeader,
    contentTypeHeaderName,
    contentTypeHeaderValue
) {

    override fun intercept(request: Request): Request {
        val requestBuilder = super.intercept(request).newBuilder()
        // runBlocking lets the synchronous interceptor wait on the suspending provider.
        runBlocking(EmptyCoroutineContext) {
            val sessionMessaging = try {
                sessionProvider.provideSession()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                null
            }
            // For example, valuePrefix "Bearer " and token abc give the value "Bearer abc".
            if (sessionMessaging != null && sessionMessaging.hasToken) {
                requestBuilder.addHeader(headerName, "$valuePrefix${sessionMessaging.token}")
            }
        }
        return requestBuilder.build()
    }
}
