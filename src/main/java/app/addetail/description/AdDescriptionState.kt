package app.addetail.description

import ads2.AdType
import it.subito.mviarchitecture.api.MVIIntent
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.vertical.api.Vertical

/** What the description block knows of its ad; [descriptionModelConfig] turns it into what the block shows. */
data class AdDescriptionState(
    val text: String = "",
    val isJobOffer: Boolean = false,
    val noSalesman: String? = null,
    val adCategoryId: String = "",
    val type: AdType? = null,
    val originalDisclaimerCategories: List<String> = emptyList(),
    val vertical: Vertical = Vertical.Subito,
) : MVIIntent

/**
 * The disclaimers follow the legacy description's rules: the job one for a job offer, the no-salesman one when the
 * ad's `/nosalesman` item is "1", the original one for the listed categories unless the ad is a wanted one.
 */
fun descriptionModelConfig() = MVIMapper<AdDescriptionState, AdDescriptionUIState> { state ->
    AdDescriptionUIState(
        text = state.text,
        jobDisclaimerVisible = state.isJobOffer,
        noSalesmanVisible = state.noSalesman == "1",
        originalDisclaimerVisible = state.adCategoryId in state.originalDisclaimerCategories && state.type != AdType.Buy,
        vertical = state.vertical,
    )
}
