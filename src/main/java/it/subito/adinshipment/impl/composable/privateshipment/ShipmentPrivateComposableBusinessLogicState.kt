/*
 * Business state: the parsed cost, null until set, and an optional error string resource.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.annotation.StringRes
import it.subito.mviarchitecture.api.MVIIntent

data class ShipmentPrivateComposableBusinessLogicState(
    val cost: Int? = null,
    @StringRes val errorMessage: Int? = null,
) : MVIIntent
