/*
 * Holds the complaint reasons shown on screen, starting as an empty list until loaded.
 */
package it.subito.complaint.impl.presentation.reasons

import complaint2.ComplaintReason
import it.subito.mviarchitecture.api.MVIIntent

data class ComplaintReasonsBusinessLogicState(
    val reasons: List<ComplaintReason> = emptyList(),
) : MVIIntent
