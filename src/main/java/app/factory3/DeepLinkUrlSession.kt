package app.factory3

import app.logging.Logs
import app.login.navigation.UrlHandler

class DeepLinkUrlSession : UrlHandler {

    private var url: String? = null

    // Number of times the current url has been returned; reset when a new url is set
    private var adCounter: Int = 0

    override fun handleUrl(url: String) {
        this.url = url
        adCounter = 0
        Logs.forest.logVerbose("DeepLinkUrlSession set new url: $url")
    }

    override fun getUrl(): String? {
        val forest = Logs.forest
        forest.logVerbose("DeepLinkUrlSession adCounter: $adCounter")
        forest.logVerbose("DeepLinkUrlSession get url: $url")
        // Each url is returned at most three times, then null until handleUrl sets a new one:
        // after handleUrl, calls 1 to 3 return it and call 4 returns null.
        return if (adCounter < 3) {
            adCounter++
            url
        } else {
            null
        }
    }
}
