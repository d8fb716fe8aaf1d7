/*
 * Picks the location to reuse for a vertical: unknown with no search, the search's own location
 * for real estate or non-widget searches, otherwise unknown.
 */
package it.subito.home.impl.widgets.verticals

import app.classifieds.isWidgetItem
import search3.Location2
import search3.UnknownLocation
import it.subito.vertical.api.Vertical

class VerticalLocationUseCaseImpl : GetVerticalLocationUseCase {
    override fun transform(input: GetVerticalLocationUseCase.Input): Location2? = when{
        input.search == null -> UnknownLocation()
        input.vertical == Vertical.RealEstate -> input.search?.location
        input.search?.isWidgetItem != true -> input.search?.location
        else -> UnknownLocation()
    }
}
