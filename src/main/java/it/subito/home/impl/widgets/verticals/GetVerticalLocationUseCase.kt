/*
 * Declares a transformer that maps a vertical plus an optional ad search to a nullable location.
 */
package it.subito.home.impl.widgets.verticals

import app.event.Transformer
import search3.AdSearch
import search3.Location2
import it.subito.vertical.api.Vertical

interface GetVerticalLocationUseCase : Transformer<GetVerticalLocationUseCase.Input, Location2?> {
    data class Input(
        val vertical: Vertical,
        val search: AdSearch?,
    )
}
