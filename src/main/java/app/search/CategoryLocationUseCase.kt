/*
 * Declares a Transformer, not a SuspendTransformer, from a category, location and search source to
 * two flags: a default value and whether the source is valid.
 */
package app.search

import app.event.Transformer
import it.subito.search.api.listing.SearchSource
import search3.Location2

interface CategoryLocationUseCase :
    Transformer<CategoryLocationUseCase.Input, CategoryLocationUseCase.Output> {

    data class Input(
        val category: String,
        val location: Location2,
        val searchSource: SearchSource,
    )

    data class Output(
        val defaultValue: Boolean,
        val isValidSearchSource: Boolean,
    )
}
