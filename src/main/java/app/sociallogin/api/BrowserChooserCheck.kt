package app.sociallogin.api

/**
 * Whether more than one app handles the Facebook login's custom scheme.
 */
interface BrowserChooserCheck {
    fun hasMultipleBrowsers(): Boolean
}
