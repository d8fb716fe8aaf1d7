/*
 * Base for JSON requests that keep the stored session token in step with the server. parseResponse
 * reads the "s" cookie for the response URL, stores a changed value as the token, and marks the
 * response as a new session. onSuccess then posts a NewSession event for marked responses.
 * Subclasses can override trackSessionId and setSessionId to skip these steps. buildCacheKey folds
 * the prefix, query params and pro flag into one string.
 */
package solranor.request

import elrizo.SolraNorErrors
import elrizo.BaseResponse
import app.ad.events.NewSession
import app.adin.config.AdinConfig
import app.network2.ResponseWrapper
import network.request.JsonRequest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class SessionRequest<T : Any> : JsonRequest<T> {
    constructor(resultType: Class<T>) : super(resultType)
    /**
     * Subclasses using this constructor parse into SolraNorErrors.
     */
    @Suppress("UNCHECKED_CAST")
    protected constructor() : super(SolraNorErrors::class.java as Class<T>)

    private var userPro: Boolean = false

    protected open val prefix: String = ""

    final fun onSuccess(`object`: T?) {
        val response = `object` as? BaseResponse
        if (response?.newSession == true) {
            trackSessionId(AdinConfig.getInstance().sessionToken)
        }
    }

    override fun parseResponse(response: ResponseWrapper): T {
        val responseString = super.parseResponse(response)
        val url = response.url.toHttpUrlOrNull()
        // If the URL fails to parse or there is no cookie jar, the list is empty and the session
        // token is left as it is.
        val cookies = url?.let { getCookieJar()?.loadForRequest(it) }.orEmpty()
        // The "s" cookie carries the session id issued by the server
        val sessionIdCookie = cookies.find { it.name == "s" }
        sessionIdCookie?.value?.takeIf { it.isNotEmpty() }?.let {
            val currentSessionId = AdinConfig.getInstance().sessionToken
            val response = responseString as? BaseResponse
            when {
                // With no stored token the cookie value is stored, but the response is not marked
                // new. An equal token changes nothing.
                currentSessionId == null -> setSessionId(it)
                it != currentSessionId -> {
                    response?.newSession = true
                    setSessionId(it)
                }
            }
        }
        return responseString
    }

    protected fun buildCacheKey(): String {
        val builder = StringBuilder()
        builder.append(prefix)
        // Example: prefix "p" and query params ch=[4] give
        // "p.ch_4.user_logged_true.user_pro_false".
        for ((key, value) in getQueryParams()) {
            builder.append(".$key")
            for (s in value) {
                builder.append("_$s")
            }
        }
        builder.append(".user_logged_true")
        builder.append(".user_pro_$userPro")
        return builder.toString()
    }

    protected open fun trackSessionId(sessionId: String) {
        AdinConfig.getInstance().legacyConfig.postEvent(NewSession(sessionId))
    }

    protected open fun setSessionId(sessionId: String) {
        AdinConfig.getInstance().setSessionToken(sessionId)
    }

    fun setUserPro(pro: Boolean) {
        userPro = pro
    }
}
