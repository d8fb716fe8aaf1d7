package webview.callback

import kotlin.text.split

/**
 * Matcher capable of check if an url matches the urlIdentifiers in case the callback exists
 */
class UrlIdentifierMatcher(
        private val urlIdentifiers: String
) {

    /**
     * @param pageVisitedUrl url to verify
     * @return true if there are no urlIdentifiers or if we have an identifier contained in the url
     */
    fun matchesAnyIdentifier(pageVisitedUrl: String): Boolean {
        if (urlIdentifiers.isBlank()) {
            return true
        }
        // Entries are not trimmed, so "a, b" looks for " b" with its space. An empty entry, for
        // example from a trailing comma, matches every url.
        return urlIdentifiers.split(",")
                .any { pageVisitedUrl.contains(it) }
    }
}
