package it.subito.complaint.impl.presentation.sent

import it.subito.mviarchitecture.api.MVIIntent

/**
 * Sealed, so the when in handleIntent must cover every new intent.
 */
sealed interface ComplaintSentViewIntent : MVIIntent {
    data object OnCloseClick: ComplaintSentViewIntent
}
