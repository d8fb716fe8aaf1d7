/*
 * Immutable state for the description block: the text to show plus three disclaimer flags,
 * defaulting to empty and hidden.
 */
package app.addetail.description

import it.subito.mviarchitecture.api.MVIViewState
import it.subito.vertical.api.Vertical

data class AdDescriptionUIState(
    val text: String = "",
    val jobDisclaimerVisible: Boolean = false,
    val noSalesmanVisible: Boolean = false,
    val originalDisclaimerVisible: Boolean = false,
    val vertical: Vertical = Vertical.Subito,
) : MVIViewState
