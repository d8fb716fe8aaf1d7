/*
 * View state holding the cost text and an optional error string resource.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.annotation.StringRes
import it.subito.mviarchitecture.api.MVIViewState

data class ShipmentPrivateComposableUIState(
    val cost: String?,
    @StringRes val errorMessage: Int?
) : MVIViewState
