/*
 * Chooses a sort order for a category id: Relevance only when the id is in a fixed list and the
 * registry entry for that category or macro lists the Relevance key among its filters, otherwise
 * DateDesc.
 */
package it.subito.selvora.impl.usecase

import ads2.Category2
import search3.SortOrder
import app.category2.CategoryRegistry
import app.search.SearchTermResolver

internal class CategoryFilterTypeResolver : SearchTermResolver {

    /**
     * Only ids in this list can get Relevance; the input string is matched against these ids by
     * equality.
     */
    private val categoryIdsWithFilters = listOf(
        Category2.ABBIGLIAMENTO_ACCESSORI.id,
        Category2.ACCESSORI_PER_ANIMALI.id,
        Category2.ANIMALI.id,
        Category2.ARREDAMENTO_CASALINGHI.id,
        Category2.AUDIO_VIDEO.id,
        Category2.BICICLETTE.id,
        Category2.COLLEZIONISMO.id,
        Category2.CONSOLE_VIDEOGIOCHI.id,
        Category2.ELETTRODOMESTICI.id,
        Category2.FOTOGRAFIA.id,
        Category2.GIARDINO_FAI_DA_TE.id,
        Category2.INFORMATICA.id,
        Category2.LIBRI_RIVISTE.id,
        Category2.MUSICA_FILM.id,
        Category2.SPORTS.id,
        Category2.STRUMENTI_MUSICALI.id,
        Category2.TELEFONIA.id,
        Category2.TUTTO_PER_BAMBINI.id,
    )

    override fun resolve(input: String): SortOrder {
        // A missing registry entry or null filters becomes false through the elvis, so unknown ids
        // fall back to DateDesc.
        return if (categoryIdsWithFilters.contains(input) &&
            (CategoryRegistry.findCategoryOrMacro(input)?.filters?.contains(SortOrder.Relevance.key)
                ?: false)
        ) SortOrder.Relevance else SortOrder.DateDesc
    }
}
