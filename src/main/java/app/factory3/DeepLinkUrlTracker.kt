/*
 * Handles a selected URL pair by tracking an AppsFlyer "deeplink" event and then passing the raw
 * URL to the URL handler; the origin argument is not used.
 */
package app.factory3

import app.listeners.StringPairListener
import app.login.navigation.UrlHandler
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2

class DeepLinkUrlTracker(
    private val tracker: Tracker2,
    private val deepLinkUrlSession: UrlHandler
) : StringPairListener {
    override fun onPairSelected(rawUrl: String, origin: String) {
        tracker.track(AppsFlyerEvent("deeplink"))
        deepLinkUrlSession.handleUrl(rawUrl)
    }
}
