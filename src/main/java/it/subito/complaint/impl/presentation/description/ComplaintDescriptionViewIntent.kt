/*
 * Lists the actions the description screen sends to the view model: send taps, text and email
 * edits, privacy toggling, privacy link taps, and the result that comes back from two-factor
 * authentication.
 */
package it.subito.complaint.impl.presentation.description

import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult

sealed interface ComplaintDescriptionViewIntent : MVISideEffect {
    data object OnSendReportClick : ComplaintDescriptionViewIntent
    data class OnDescriptionChanged(val value: String) : ComplaintDescriptionViewIntent
    data class OnEmailChanged(val value: String) : ComplaintDescriptionViewIntent
    data class OnPrivacyCheckedChange(val checked: Boolean) : ComplaintDescriptionViewIntent
    data class TwoFactorAuthResultReceived(
        val result: TwoFactorAuthenticatorResult
    ) : ComplaintDescriptionViewIntent

    data object OnPrivacyLinkClick : ComplaintDescriptionViewIntent
}
