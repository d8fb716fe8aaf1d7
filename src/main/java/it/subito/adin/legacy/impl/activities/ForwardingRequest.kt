/*
 * Adapts a JsonRequest to the CacheableRequest interface by passing every call straight to the
 * wrapped request. Network, parsing, lifecycle and cache calls all reach the same JsonRequest
 * object, so its state is what callers see. The delegate property and getDelegate both expose that
 * object.
 */
package it.subito.adin.legacy.impl.activities

import app.network2.CacheableRequest
import app.network2.ResponseWrapper
import network.request.JsonRequest
import okhttp3.CookieJar
import java.io.IOException

class ForwardingRequest<T>(private val request: JsonRequest<T>) : CacheableRequest<T> {

    /** The wrapped request, by which its senders find their listeners. */
    val delegate: JsonRequest<T> get() = request

    override fun setCookieJar(cookieJar: CookieJar) {
        request.setCookieJar(cookieJar)
    }

    override fun getRequestMethod(): String = request.requestMethod

    override fun getRequestUrl(): String? = request.requestUrl

    override fun onCreate() {
        request.onCreate()
    }

    override fun getRequestParams(): Map<String, List<Any>>? =
        request.requestParams

    /**
     * An IOException thrown by the wrapped parser reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun parseResponse(response: ResponseWrapper): T =
        request.parseResponse(response)

    override fun reportError(error: Int) {
        request.reportError(error)
    }

    override fun getPriority(): Int = request.priority

    override fun getResultType(): Class<T> = request.resultType

    override fun onStart() {
        request.onStart()
    }

    override fun getRequestBody(): String = request.requestBody

    override fun getExpiryTime(): Long = request.expiryTime

    /**
     * Cache reads and writes go to the wrapped request, so its cacheKey, expiryTime and
     * cacheDuration decide how caching behaves.
     */
    @Throws(IOException::class)
    override fun getCachedResult(): T? = request.cachedResult

    override fun cacheResult(result: T) {
        request.cacheResult(result)
    }

    override fun getCacheKey(): String? = request.cacheKey

    override fun getCacheDuration(): Long = request.cacheDuration

    /**
     * This returns the same object as delegate, typed as the CacheableRequest interface.
     */
    fun getDelegate(): CacheableRequest<T> = request
}
