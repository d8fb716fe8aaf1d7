/*
 * Fetches scored search predictions for a query prefix and turns each one into a suggestion
 * carrying a search state. Feature flags choose the request path and an extra label argument.
 * Successful answers are cached by prefix, and every lookup, cached or not, is timed under a
 * performance trace.
 */
package it.subito.search.impl

import ad.toggles.NoQueryLabelSearchSuggestionsToggle
import app.core.Either
import app.ui3.lazyNone
import autocomplete2.AutocompleteItem
import feature.toggles.FeatureFlags
import performance.PerformanceTrack
import performance.PerformanceTrackListener
import search.api.AutocompleteApi
import state.StateBuilder
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle
import toggles.listing.TiresiasNextExperimentToggle

internal class TiresiasSuggestionsRepositoryImpl(
    private val searchFilterListDeserializer: StateBuilder,
    private val autocompleteService: AutocompleteApi,
    private val searchSuggestionsAllowedFiltersConfig: SearchSuggestionsAllowedTypologiesToggle,
    private val tiresiasNextExperimentToggle: TiresiasNextExperimentToggle,
    private val performanceTracker: PerformanceTrackListener,
    private val noQueryLabelSearchSuggestionsToggle: NoQueryLabelSearchSuggestionsToggle,
) : SearchDependencies {
    // Path used instead of the main one while the experiment toggle is on
    private val lazyExperimentValue = lazyNone {
        FeatureFlags.get(searchSuggestionsAllowedFiltersConfig).tiresiasVersion
    }

    /**
     * Keyed by the exact query prefix; nothing here removes entries, so a stored list, even an
     * empty one, is reused for the life of this object.
     */
    private val cache: LinkedHashMap<String, List<SearchSuggestion.Tiresias>> = LinkedHashMap()

    /**
     * Read on every call, so a flag change affects the next request.
     */
    private val shouldUseExperiment: Boolean get()  =
        FeatureFlags.get(tiresiasNextExperimentToggle)

    private fun resolvePath(mainPath: String) = if (shouldUseExperiment) lazyExperimentValue.value else mainPath

    private val needToAppendQueryParameter: Boolean get()  =
        FeatureFlags.get(noQueryLabelSearchSuggestionsToggle)

    /**
     * The flag on gives "auto_in_auto"; the flag off gives null, which the elvis turns into an
     * empty string.
     */
    private fun getNoQueryLabel() = (if (needToAppendQueryParameter) "auto_in_auto" else null) ?: ""

    private fun buildPredictionEvent(query: String, hasUseCaseResult: Boolean): PerformanceTrack {
        // Buckets the prefix length for the trace: "chair" (5 characters) maps to "5-9", and any
        // prefix of 20 or more characters maps to ">=20".
        val queryRange = when (query.length) {
            in 0..4 -> "0-4"
            in 5..9 -> "5-9"
            in 10..14 -> "10-14"
            in 15..19 -> "15-19"
            else -> ">=20"
        }
        val settings = mapOf(
            "cache" to hasUseCaseResult.toString(),
            "queryLengthRange" to queryRange
        )

        return PerformanceTrack(
            "prediction_total",
            settings
        )
    }

    override suspend fun getSuggestions(
        queryPrefix: String,
        mainTiresiasPath: String,
        minProbability: Float
    ): List<SearchSuggestion.Tiresias> {
        // Only the prefix is checked, so a cached prefix returns its stored list even if the path,
        // minimum probability or flags differ from the first request.
        return when (queryPrefix in cache) {
            true -> performanceTracker.trace(buildPredictionEvent(queryPrefix, true)) { cache[queryPrefix] ?: emptyList() }
            false -> performanceTracker.trace(buildPredictionEvent(queryPrefix, false)) {
                when (val result = autocompleteService.predict(
                    resolvePath(mainTiresiasPath),
                    queryPrefix,
                    minProbability,
                    getNoQueryLabel()
                )) {
                    is Either.Right -> {
                        val suggestions = result.value
                            .map { autocompleteItem ->
                                val probability = autocompleteItem.probability
                                val filters = autocompleteItem.filters
                                // An item lacking a probability or filters becomes null here, but
                                // it still yields a suggestion further down.
                                if (probability != null && filters != null) {
                                    AutocompleteItem(
                                        probability,
                                        filters.filterTo(ArrayList()) {
                                            // Keeps only filters that have a uri, a label and
                                            // values, and drops the rest.
                                            it.uri != null && it.label != null && it.values != null
                                        }
                                    )
                                } else {
                                    // The null flows into the next map, where it becomes a
                                    // suggestion with an empty filter list and minProbability as
                                    // its score.
                                    null
                                }
                            }
                            .map { item ->
                                SearchSuggestion.Tiresias(
                                    queryPrefix,
                                    searchFilterListDeserializer.buildState(item?.filters ?: emptyList()),
                                    item?.probability ?: minProbability
                                )
                            }

                        // Only successful responses are stored; a Left result returns an empty
                        // list uncached, so the next call with that prefix sends the request
                        // again.
                        cache[queryPrefix] = suggestions

                        suggestions
                    }
                    is Either.Left -> emptyList()
                }
            }
        }
    }
}
