/*
 * Sends GET, POST and PUT requests through an OkHttp client with Firebase Performance tracing and
 * hands each result back as a string or an exception. Each request is tagged with its requestId,
 * gets the default headers and then the per-call headers, and is enqueued with a GenericCallback.
 * The callback reads the body on OkHttp's thread and posts the outcome to the main looper. Error
 * bodies that parse as ApiError become ApiException. The requestId tag lets isUrlSupported find
 * and cancel pending calls.
 */
package com.fenlelia.trust.common.core.http

import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class OkHttp3HttpClient(private val client: OkHttpClient,
                        private val gson: Gson,
                        private val defaultHeaders: LinkedHashMap<String, String>?) : HttpTransport {

    /**
     * Bridges OkHttp's Callback to the two handlers; each outcome it reports is posted to the main
     * looper, so the handlers run on the main thread.
     */
    class GenericCallback(private val gson: Gson,
                          private val failureHandler: (error: java.lang.Exception) -> Unit,
                          private val successHandler: (responseJson: String) -> Unit) : Callback {

        private fun notifyHttpError(response: Response, bodyContent: String) =
                failureHandler(HttpException(response.code, bodyContent))

        private fun notifySuccess(body: String) = successHandler(body)

        private fun notifyCanceled() = failureHandler(CanceledException())

        /**
         * Called only from onResponse with a non-null value whose status is already filled in, so
         * the ApiException code is the body's status or the HTTP code.
         */
        private fun notifyApiError(apiError: ApiError?) = failureHandler(ApiException(apiError!!))

        private fun notifyIoError(e: IOException) = failureHandler(e)

        override fun onFailure(call: Call, e: IOException) {
            // Cancelling a call makes OkHttp fail it with a "Canceled" message, which is reported
            // as CanceledException instead of an I/O error.
            if (e.message?.contains("Canceled") == true) {
                Handler(Looper.getMainLooper()).post { notifyCanceled() }
            } else {
                Handler(Looper.getMainLooper()).post { notifyIoError(e) }
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // string() consumes the body, so it is read once here on OkHttp's thread before
            // posting; a missing body becomes an empty string.
            val bodyContent = response.body?.string() ?: ""
            if (response.isSuccessful) {
                Handler(Looper.getMainLooper()).post { notifySuccess(bodyContent) }
            } else {
                val apiErrorType = object : TypeToken<ApiError>() {}.type
                // Malformed JSON yields null instead of throwing, and the raw HttpException path
                // is used. Any other JSON object still parses, with its fields left null and a
                // missing status taken from the HTTP code.
                val apiError = try {
                    gson.fromJson<ApiError>(bodyContent, apiErrorType)
                        ?.let { if (it.status == null) it.copy(status = response.code) else it }
                } catch (exception: JsonParseException) {
                    null
                }
                // Example: a 404 with body {"title":"Not found"} gives ApiError(status=404) and
                // ApiException code 404; an empty body makes Gson return null, so
                // HttpException(404, "") is reported instead.
                if (apiError != null) {
                    Handler(Looper.getMainLooper()).post { notifyApiError(apiError) }
                } else {
                    Handler(Looper.getMainLooper()).post { notifyHttpError(response, bodyContent) }
                }
            }

        }
    }

    /**
     * Sends a GET; if the URL can't be parsed, onFailure gets MalformedURLException at once on the
     * caller's thread, without posting to the main looper.
     */
    override fun sendRequest(url: URL,
                             headers: Map<String, String>?,
                             requestId: String,
                             onFailure: (exception: java.lang.Exception) -> Unit,
                             onSuccess: (body: String) -> Unit) =

            url.toString().toHttpUrlOrNull()?.newBuilder()?.build()?.let {
                // The requestId tag is what isUrlSupported matches when cancelling.
                val builder = Request.Builder().url(it).tag(requestId).get()
                // addHeader appends, so a name present in both maps is sent twice rather than
                // replaced.
                addHeaders(builder, this.defaultHeaders)
                addHeaders(builder, headers)
                val request = builder.build()
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), GenericCallback(gson, onFailure, onSuccess))

            } ?: onFailure(MalformedURLException("URL $url couldn't be parsed into a HttpUrl"))

    /**
     * Sends a PUT with an empty body and an empty content type, carrying only the headers.
     */
    override fun sendRequestWithHeaders(url: URL,
                                        headers: HashMap<String, String>?,
                                        requestId: String,
                                        onFailure: (exception: java.lang.Exception) -> Unit,
                                        onSuccess: (body: String) -> Unit) =
            execute("PUT", url, "", "", headers, requestId, onFailure, onSuccess)


    override fun sendPostRequest(url: URL,
                                 data: String,
                                 contentType: String,
                                 headers: Map<String, String>?,
                                 requestId: String,
                                 onFailure: (exception: java.lang.Exception) -> Unit,
                                 onSuccess: (body: String) -> Unit) =
            execute("POST", url, data, contentType, headers, requestId, onFailure, onSuccess)

    private fun execute(method: String,
                        url: URL,
                        data: String,
                        contentType: String,
                        headers: Map<String, String>?,
                        requestId: String,
                        onFailure: (exception: java.lang.Exception) -> Unit,
                        onSuccess: (body: String) -> Unit) =

            url.toString().toHttpUrlOrNull()?.newBuilder()?.build()?.let {
                val builder = Request.Builder().url(it).tag(requestId)
                addHeaders(builder, this.defaultHeaders)
                addHeaders(builder, headers)
                // An empty or unparsable contentType yields a null media type, so the body is sent
                // without one.
                builder.method(method, RequestBody.create(contentType.toMediaTypeOrNull(), data))
                FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), GenericCallback(gson, onFailure, onSuccess))
            } ?: onFailure(MalformedURLException("URL $url couldn't be parsed into a HttpUrl"))


    /**
     * Cancels each running or queued call tagged with requestId that isn't already cancelled, and
     * returns true only if at least one was; the callback then maps those failures to
     * CanceledException.
     */
    override fun isUrlSupported(requestId: String): Boolean {
        var result = false
        sequenceOf(
                client.dispatcher.runningCalls(),
                client.dispatcher.queuedCalls())
                .flatten()
                .filter { it.request().tag() == requestId && !it.isCanceled() }
                .forEach {
                    it.cancel()
                    result = true
                }
        return result
    }

    private fun addHeaders(builder: Request.Builder, headers: Map<String, String>?) {
        // A null map adds nothing.
        headers?.let {
            for ((key, value) in headers) {
                builder.addHeader(key, value)
            }
        }
    }
}
