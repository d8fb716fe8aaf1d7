/*
 * Sends each log entry as a JSON POST to a fixed endpoint: log builds a RemoteLogBody, Gson
 * serializes it, and the HTTP transport delivers it with an API-key header and debug-only result
 * handlers.
 */
package app.remotelog

import com.fenlelia.trust.common.core.http.HttpTransport
import com.google.gson.Gson
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID

/**
 * This implementation allows you to send logs from the SDK to a remote endpoint.
 */
class RemoteLogger(
    private val httpClient: HttpTransport,
    private val gson: Gson
) : LogDispatcher.LogSink {

    private companion object {
        private const val URL = "https://logs.example/tnt/soft-logger/logs"
        private const val API_KEY = "<API_KEY>"
    }

    /**
     * Every level is accepted, so the info and error helpers always forward to log.
     */
    override fun isLoggable(level: LogDispatcher.LogLevel): Boolean = true

    override fun log(
        level: LogDispatcher.LogLevel,
        tag: String?,
        msg: String,
        extras: Map<String, String?>,
        e: Throwable?
    ) {
        val header = mapOf("X-Api-Key" to API_KEY)
        val body = RemoteLogBody(
            metadata = extras + ("tag" to tag) + ("t" to e?.let {
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                e.printStackTrace(pw)
                pw.flush()
                sw.toString()
            }),
            level = level,
            message = msg,
            error = e?.message
        )

        val requestBody = gson.toJson(body)

        httpClient.sendPostRequest(
            java.net.URL(URL),
            requestBody,
            "application/json; charset=utf-8",
            header,
            UUID.randomUUID().toString(),
            LogFailureHandler,
            LogSuccessHandler,
        )
    }
}
