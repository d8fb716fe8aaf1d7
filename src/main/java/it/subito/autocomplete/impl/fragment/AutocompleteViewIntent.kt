/*
 * Lists the actions the search screen sends to its model: three carry the value the model needs,
 * and two carry no data and are singletons.
 */
package it.subito.autocomplete.impl.fragment

import it.subito.autocomplete.api.domain.AccessFineLocationState
import app.mvi.ViewIntent
import trackingid.TrackingId

sealed class AutocompleteViewIntent : ViewIntent {
    data class OnResultSelected(val result: TrackingId.ResultId) : AutocompleteViewIntent()
    data class OnUserInputChanged(val userInput: String) : AutocompleteViewIntent()
    data class OnPermissionChanged(val state: AccessFineLocationState) : AutocompleteViewIntent()
    data object OnUseLocationLabelClick : AutocompleteViewIntent()
    data object OnToolbarButtonClick : AutocompleteViewIntent()
}
