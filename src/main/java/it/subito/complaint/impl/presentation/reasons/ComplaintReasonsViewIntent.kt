/*
 * Declares the only user intent: a tap on a reason, carrying its key.
 */
package it.subito.complaint.impl.presentation.reasons

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface ComplaintReasonsViewIntent : MVISideEffect {
    data class OnReasonClick(val reasonKey: String) : ComplaintReasonsViewIntent
}
