package it.subito.search.impl

/**
 * The search suggestions (Tiresias predictions) for a query prefix.
 */
interface SearchDependencies {
    suspend fun getSuggestions(
        queryPrefix: String,
        mainTiresiasPath: String,
        minProbability: Float,
    ): List<SearchSuggestion.Tiresias>
}
