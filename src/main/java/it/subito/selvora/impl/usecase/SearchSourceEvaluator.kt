/*
 * Decides whether a search qualifies for a default value from its category, location and search
 * source. The category must be in a fixed list and the location unknown. The current source is
 * written to the holder, and both it and what the holder then returns must be allowed sources. The
 * output gives the combined result and, separately, the source check alone.
 */
package it.subito.selvora.impl.usecase

import ads2.Category2
import it.subito.search.api.listing.SearchSource
import search3.UnknownLocation
import app.search.CategoryLocationUseCase
import app.search.SearchSourceHolder

internal class SearchSourceEvaluator(
    private val originalSearchSourceDataStore: SearchSourceHolder,
) : CategoryLocationUseCase {

    private val allowedCategoryIds = listOf(
        Category2.ABBIGLIAMENTO_ACCESSORI.id,
        Category2.ACCESSORI_PER_ANIMALI.id,
        Category2.ARREDAMENTO_CASALINGHI.id,
        Category2.AUDIO_VIDEO.id,
        Category2.BICICLETTE.id,
        Category2.CASA_PERSONA.id,
        Category2.COLLEZIONISMO.id,
        Category2.CONSOLE_VIDEOGIOCHI.id,
        Category2.ELETTRODOMESTICI.id,
        Category2.ELETTRONICA.id,
        Category2.FOTOGRAFIA.id,
        Category2.GIARDINO_FAI_DA_TE.id,
        Category2.INFORMATICA.id,
        Category2.LIBRI_RIVISTE.id,
        Category2.MUSICA_FILM.id,
        Category2.SPORT_HOBBY.id,
        Category2.SPORTS.id,
        Category2.STRUMENTI_MUSICALI.id,
        Category2.TELEFONIA.id,
        Category2.TUTTO_PER_BAMBINI.id,
    )

    /**
     * Both entries of listOfSources must appear in this list for either output flag to be true.
     */
    private val searchSources = listOf(
        SearchSource.AUTOCOMPLETE_SUGGESTION,
        SearchSource.CATEGORY_UPDATED,
        SearchSource.HOME_VERTICALS,
        SearchSource.LOCATION_UPDATED,
        SearchSource.SEARCH_BAR,
        SearchSource.VIEW_CREATED,
    )

    override fun transform(input: CategoryLocationUseCase.Input): CategoryLocationUseCase.Output {
        var areCategoryAndLocationOk = allowedCategoryIds.contains(input.category) &&
            input.location is UnknownLocation

        // The current source is stored first, then read back together with the previous one
        val listOfSources: List<SearchSource> = listOf(
            input.searchSource,
            originalSearchSourceDataStore.apply { setSource(input.searchSource) }.get()
        )

        // containsAll needs both sources in the allowed list; if both entries are the same source,
        // one membership check covers them.
        areCategoryAndLocationOk = areCategoryAndLocationOk &&
            searchSources.containsAll(listOfSources)

        // isValidSearchSource ignores category and location, so it can be true while defaultValue
        // is false.
        return CategoryLocationUseCase.Output(
            defaultValue = areCategoryAndLocationOk,
            isValidSearchSource = searchSources.containsAll(listOfSources)
        )
    }
}
