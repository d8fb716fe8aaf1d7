/*
 * Resolves a URL to the first location it redirects to, by sending a HEAD request through the
 * injected client and walking back through the earlier responses. Offline, or on an IOException,
 * it returns the input URL unchanged.
 */
package app.redirect

import app.connection.ConnectionRepository
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RedirectResolver(
    private val okHttp: OkHttpClient,
    private val connectivityManager: ConnectionRepository,
) : UrlRedirectHandler {

    override fun resolve(url: HttpUrl): HttpUrl {
        return if (connectivityManager.isConnected()) {
            val redirectRequest = Request.Builder()
                .head()
                .url(url)
                .build()
            try {
                FirebasePerfOkHttpClient.execute(okHttp.newCall(redirectRequest)).use { redirectResponse ->
                val responses = mutableListOf<Response>().apply {
                    // Collects the earlier responses from newest to oldest, so the last entry
                    // answers the original request.
                    var response: Response? = redirectResponse.priorResponse
                    while (response != null) {
                        add(response)
                        response = response.priorResponse
                    }
                }
                // For a chain A→B→C the list holds B's response then A's, so index size-2 returns
                // B; with one redirect or none, the final request URL is returned.
                if (responses.size >= 2) {
                    responses[responses.size - 2].request.url
                } else {
                    redirectResponse.request.url
                }
                }
            } catch (e: IOException) {
                url
            }
        } else {
            url
        }
    }
}
