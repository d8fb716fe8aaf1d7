/*
 * Maps ad description state to UI state, copying description, subject and details and deriving two
 * booleans.
 */
package app.filters

import ads2.AdType
import app.addetail.description.AdDescriptionState
import app.addetail.description.AdDescriptionUiState
import it.subito.mviarchitecture.api.MVIMapper

class FilterMapper : MVIMapper<AdDescriptionState, AdDescriptionUiState> {

    override fun map(intent: AdDescriptionState) = AdDescriptionUiState(
        intent.description,
        intent.subject,
        intent.statusCode == "1",
        intent.enabledCategories.contains(intent.category) && intent.adType != AdType.Buy,
        intent.details
    )

}
