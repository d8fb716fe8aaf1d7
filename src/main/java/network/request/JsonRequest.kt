/*
 * Base class for requests that send form-encoded parameters to a path under the configured base
 * URL and parse the JSON reply into resultType with one shared Gson. Adding any body parameter
 * switches the method from GET to POST, and the query parameters are then no longer returned.
 * onStart resets the retry budgets for each error type. reportError spends those budgets and posts
 * a user notification, limited in how often it appears, and the budget it last read becomes the
 * request priority. Caching is off by default.
 */
package network.request

import android.net.Uri
import app.ad.events.AdInNotification
import app.adin.config.AdinConfig
import app.adin.config.InstanceHolder
import app.solranor.model.JsonModelContract
import app.logging.Logs
import app.network2.CacheableRequest
import app.network2.ResponseWrapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import it.subito.adin.legacy.impl.models.solranor.ValueLists
import it.subito.adin.legacy.impl.models.gson.StringObjectMapDeserializer
import okhttp3.CookieJar
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8

abstract class JsonRequest<T> : CacheableRequest<T> {
    companion object {
        /**
         * One instance is shared by every request, with custom deserializers for ValueLists and
         * the string-to-object map type.
         */
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(ValueLists::class.java, ValueLists.ValueListsDeserializer())
            .registerTypeAdapter(StringObjectMapDeserializer.getType(), StringObjectMapDeserializer())
            .create()

        /**
         * Repeated names collect values in a list, so adding "id" twice sends both values.
         */
        private fun addValue(
            params: HashMap<String, MutableList<Any>>,
            paramName: String,
            paramValue: Any
        ) {
            if (params.containsKey(paramName)) {
                val l = params[paramName]
                l?.add(paramValue)
            } else {
                params[paramName] = mutableListOf(paramValue)
            }
        }

        /**
         * For example, {a=[1, 2], b=["x y"]} encodes as "a=1&a=2&b=x+y". dropLast removes the
         * trailing "&", and an empty map gives "".
         */
        private fun encodeForm(params: LinkedHashMap<String, MutableList<Any>>): String {
            return buildString {
                params.forEach { entry ->
                    val encodedKey = URLEncoder.encode(entry.key, UTF_8.name())
                    entry.value.forEach { value ->
                        append("$encodedKey=${URLEncoder.encode(value.toString(), UTF_8.name())}&")
                    }
                }
            }.dropLast(1)
        }
    }

    private val queryParams: LinkedHashMap<String, MutableList<Any>> = LinkedHashMap()
    private val bodyParams: LinkedHashMap<String, MutableList<Any>> = LinkedHashMap()
    private val path = "//"
    private val defaultRetryCount = 5
    private val timeoutRetryCount = 4
    private val networkRetryCount = 5
    /**
     * These are working counters that onStart resets. The matching *RetryCount values hold their
     * defaults.
     */
    private var defaultRetries = 5
    private var timeoutRetries = 4
    private var networkRetries = 5
    private var remainingAttempts: Int = 0
    private var lastErrorTime = 0L
    /**
     * -1 means "use the default for each error type". Any value of 0 or more replaces all three
     * budgets in onStart.
     */
    private var initialRetries = -1
    private val timeoutMillis = 2000L
    private var cookieJar: CookieJar? = null
    private val resultType: Class<T>

    constructor(
        resultType: Class<T>
    ) {
        this.resultType = resultType
        // Every request starts with v=5 as a query parameter. It is not sent once body parameters
        // make the request a POST, because getRequestParams then returns null.
        setQueryParam("v", "5")
    }

    constructor(
        resultType: Class<T>,
        initialRetries: Int
    ) : this(resultType) {
        // every error type gets initialRetries retries with this constructor
        this.initialRetries = initialRetries
    }

    final override fun onStart() {
        if (initialRetries >= 0) {
            networkRetries = initialRetries
            timeoutRetries = initialRetries
            defaultRetries = initialRetries
        } else {
            networkRetries = networkRetryCount
            timeoutRetries = timeoutRetryCount
            defaultRetries = defaultRetryCount
        }
    }

    @Throws(IOException::class)
    override fun parseResponse(response: ResponseWrapper): T {
        val reader = InputStreamReader(
            response.byteStream,
            response.charset ?: UTF_8
        )
        val jsonModel = gson.fromJson(reader, resultType)
        try {
            val abstractModel = if (jsonModel is JsonModelContract) jsonModel else null
            abstractModel?.onPrepare()
            val abstractModel2 = if (jsonModel is JsonModelContract) jsonModel else null
            abstractModel2?.onLoaded()
        } catch (e: Exception) {
            val exception = JsonIOException("PARSE ERROR, (check logat)", e)
            Logs.forest.error(exception, "RESPONSE EX")
        }
        return jsonModel
    }

    override fun onCreate() {
        //Nothing to be done
    }

    final override fun reportError(errorType: Int) {
        // error types 1 and 2 use the network budget, 3 and 4 the timeout budget
        remainingAttempts = when (errorType) {
            // This is a post-decrement, so remainingAttempts takes the value before the decrement.
            // A budget of 5 yields 5 and leaves 4, so remainingAttempts reaches 0 only when the
            // budget was already 0.
            1, 2 -> networkRetries--
            3, 4 -> timeoutRetries--
            else -> defaultRetries--
        }
        val now = System.currentTimeMillis()
        // Integer division means at least 3000 ms must have passed since the last notification,
        // unless the budget is exhausted. Because lastErrorTime starts at 0, the first error
        // always notifies.
        if (remainingAttempts == 0 || ((now - lastErrorTime)) / 1000 > 2) {
            lastErrorTime = now
            // Each error type is mapped to a fixed string resource id that AdinConfig looks up.
            val messageId = when (errorType) {
                1 -> 2132018321
                2 -> 2132018320
                3, 4 -> 2132018322
                else -> 2132020045
            }
            val network_warning = AdinConfig.getInstance().getString(messageId)
            AdinConfig.getInstance().getLegacyConfig().postEvent(
                AdInNotification(
                    AdInNotification.NotificationType.INFO,
                    network_warning
                )
            )
        }
    }

    /**
     * Equals the value reportError last stored, which is 0 before any error.
     */
    final override fun getPriority(): Int {
        return remainingAttempts
    }

    final override fun getResultType(): Class<T> {
        return resultType
    }

    override fun getCacheDuration(): Long {
        return 0
    }

    override fun getCacheKey(): String? {
        return null
    }

    final override fun getExpiryTime(): Long {
        return timeoutMillis
    }

    override fun cacheResult(resultToCache: T) {
        //Nothing to be done
    }

    @Throws(IOException::class)
    override fun getCachedResult(): T? {
        return null
    }

    final override fun getRequestMethod(): String {
        return if (bodyParams.isEmpty()) "GET" else "POST"
    }

    /**
     * Appends getPath() to the configured base URL.
     */
    final override fun getRequestUrl(): String? {
        val uri: Uri? = Uri.withAppendedPath(
            Uri.parse(InstanceHolder.instance.baseUrl()),
            getPath()
        )
        return if (uri == null) null else uri.toString()
    }

    /**
     * Query parameters are exposed only for GET requests.
     */
    final override fun getRequestParams(): Map<String, List<Any>>? {
        return if (bodyParams.isEmpty()) queryParams else null
    }

    /**
     * Falls back to an empty body if the encoding is not supported.
     */
    final override fun getRequestBody(): String {
        try {
            return encodeForm(bodyParams)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    protected fun getQueryParams(): LinkedHashMap<String, MutableList<Any>> {
        return queryParams
    }

    /**
     * The value comes before the name here, unlike setQueryParam. The value is added next to any
     * existing values.
     */
    fun addQueryParam(value: Any, name: String) {
        addValue(queryParams, name, value)
    }

    fun addBodyParam(value: Any, name: String) {
        addValue(bodyParams, name, value)
    }

    protected fun getBodyParams(): LinkedHashMap<String, MutableList<Any>> {
        return bodyParams
    }

    /**
     * Replaces all existing values for the name with this single value.
     */
    fun setQueryParam(name: String, value: String) {
        queryParams.remove(name)
        addValue(queryParams, name, value)
    }

    fun getCookieJar(): CookieJar? {
        return cookieJar
    }

    final override fun setCookieJar(cookieJar: CookieJar) {
        this.cookieJar = cookieJar
    }

    /**
     * Subclasses override this to choose the endpoint. The default is "//".
     */
    protected open fun getPath(): String {
        return path
    }
}
