/*
 * Wraps a single AdSearch as an immutable state value.
 */
package it.subito.search.impl

import search3.AdSearch

data class SearchState(val adSearch: AdSearch)
