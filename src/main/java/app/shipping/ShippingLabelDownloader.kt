/*
 * Queues a system download of a shipping label PDF for the given instance id. The request carries
 * the cookie jar's cookies for the label URL and identifying headers. DownloadManager then saves
 * the file to the public Downloads folder and notifies the user when it finishes.
 */
package app.shipping

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import errors2.Environment2
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import it.subito.tracking.impl.pulse.EnvironmentIdProvider
import tracking.TrackingSessionIdProvider

class ShippingLabelDownloader(
    private val cookieJar: CookieJar,
    private val downloadManager: DownloadManager,
    private val environment: Environment2,
    private val pulseEnvironmentIdProvider: EnvironmentIdProvider,
    private val trackingSessionIdProvider: TrackingSessionIdProvider,
    private val versionName: String,
) : DownloadShippingLabelUseCase {
    override fun invoke(input: String) {
        // The path is appended straight after the base URL, so the base URL needs its trailing
        // slash.
        val labelUrl = "${environment.baseUrl()}v1/p2p/transactions/fullshipping/instances/$input/shipping/label"
        // Cookies are joined as "name=value" pairs separated by "; ". If the URL does not parse,
        // the header is sent empty.
        val cookies = labelUrl.toHttpUrlOrNull()?.let { url ->
            cookieJar.loadForRequest(url).joinToString(separator = "; ") { cookie -> "${cookie.name}=${cookie.value}" }
        } ?: ""

        val request = DownloadManager.Request(Uri.parse(labelUrl))
            .addRequestHeader("Cookie", cookies)
            .addRequestHeader("X-Subito-Channel", "android")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "Etichetta spedizione.pdf",
            )
        // The environment and session headers are added only when their providers return a
        // non-empty value.
        pulseEnvironmentIdProvider.getLabel()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                request.addRequestHeader("X-Subito-Environment-ID", it)
            }
        trackingSessionIdProvider.getSessionId()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                request.addRequestHeader("X-Subito-Session-ID", it)
            }
        request.addRequestHeader("X-Subito-Version", versionName)

        // The returned download id is not kept, and the call returns once the request is queued.
        downloadManager.enqueue(request)
    }
}
