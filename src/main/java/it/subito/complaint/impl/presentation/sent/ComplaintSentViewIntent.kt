package it.subito.complaint.impl.presentation.sent

import it.subito.mviarchitecture.api.MVISideEffect

/**
 * Sealed, so the when in processIntent must cover every new intent.
 */
sealed interface ComplaintSentViewIntent : MVISideEffect {
    data object OnCloseClick: ComplaintSentViewIntent
}
