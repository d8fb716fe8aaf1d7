/*
 * Immutable view state holding the reasons the screen lists.
 */
package it.subito.complaint.impl.presentation.reasons

import complaint2.ComplaintReason
import it.subito.mviarchitecture.api.MVIViewState

data class ComplaintReasonsUIState(val reasons: List<ComplaintReason>): MVIViewState
