/*
 * A closed set of three singleton states, Unasked, Granted and Rejected, that a when expression
 * can match exhaustively.
 */
package it.subito.autocomplete.api.domain

import androidx.annotation.Keep

@Keep
sealed class AccessFineLocationState {
    data object Unasked: AccessFineLocationState()
    data object Granted: AccessFineLocationState()
    data object Rejected : AccessFineLocationState()
}
