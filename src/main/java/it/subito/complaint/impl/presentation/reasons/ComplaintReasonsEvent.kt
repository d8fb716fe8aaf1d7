/*
 * Events the reasons screen emits; OpenDescription carries the chosen reason's key.
 */
package it.subito.complaint.impl.presentation.reasons

import it.subito.mviarchitecture.api.MVIState

sealed interface ComplaintReasonsEvent : MVIState {
    data class OpenDescription(val reasonKey: String) : ComplaintReasonsEvent
}
