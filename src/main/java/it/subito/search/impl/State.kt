package it.subito.search.impl

import search3.AdSearch

/**
 * Wraps an AdSearch. Data class equality follows the AdSearch alone.
 */
internal data class State(val adSearch: AdSearch)
