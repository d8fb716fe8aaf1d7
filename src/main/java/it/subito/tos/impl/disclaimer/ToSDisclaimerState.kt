/*
 * View state of a disclaimer screen: the ToS type it shows.
 */
package it.subito.tos.impl.disclaimer

import app.mvi.ViewState2
import app.outcome.TosType

data class ToSDisclaimerState(
    val tosType: TosType,
) : ViewState2
