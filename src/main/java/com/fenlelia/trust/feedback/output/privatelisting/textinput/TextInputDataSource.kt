/*
 * Implements RequestCanceller. A non-null request id is passed to the HTTP transport's
 * isUrlSupported and the result is discarded; a null id does nothing. Besides cancel, the class
 * only holds its constructor values.
 */
package com.fenlelia.trust.feedback.output.privatelisting.textinput

import com.fenlelia.trust.common.core.config.ConfigObserver
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.datasource.RequestCanceller
import com.google.gson.Gson
import java.net.URL

class TextInputDataSource(baseUrl: URL, private val headers: Map<String, String>, private val httpClient: HttpTransport, gson: Gson, private val authCallback: ConfigObserver) : RequestCanceller {
    override fun cancel(requestId: String?) {
        requestId?.let { httpClient.isUrlSupported(it) }
    }
}
