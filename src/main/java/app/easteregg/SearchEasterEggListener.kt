package app.easteregg

import search3.AdSearch

/** Told of each search the listing runs. */
interface SearchEasterEggListener {
    fun onSearch(params: AdSearch)
}
