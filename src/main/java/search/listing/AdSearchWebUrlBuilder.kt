package search.listing

import android.net.Uri
import search3.AdSearch

/** The web address of a search's results page. */
interface AdSearchWebUrlBuilder {
    fun build(adSearch: AdSearch): Uri
}
