package app.redirect

import okhttp3.HttpUrl

/** Follows the redirects of [url] and gives the address it leads to (the url itself when none). */
interface UrlRedirectHandler {
    fun resolve(url: HttpUrl): HttpUrl
}
