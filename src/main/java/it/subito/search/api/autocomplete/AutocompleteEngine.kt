package it.subito.search.api.autocomplete

/**
 * predict suspends, so call it from a coroutine. limit defaults to ten.
 */
interface AutocompleteEngine {

    /**
     * Returns autocompletions for a given query text.
     *
     * @param query  the plain text to autocomplete
     * @param limit  the number of wanted completions
     *
     * @return a list of query completions as [AutocompleteResult] objects
     */
    suspend fun predict(
        query: String,
        limit: Int = 10,
    ): List<AutocompleteResult>
}
