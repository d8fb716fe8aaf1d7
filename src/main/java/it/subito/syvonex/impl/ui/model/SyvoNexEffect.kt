/*
 * Defines the one-off effects the model sends to the UI: share, intent, edit fallback, web view
 * and survey prompt, plus ad-specific actions grouped under AdEffect.
 */
package it.subito.syvonex.impl.ui.model

import android.content.Intent
import it.subito.mviarchitecture.api.MVIState
import it.subito.promote.api.model.Fee
import it.subito.survey.api.Survey

sealed interface SyvoNexEffect : MVIState {
    data class OpenShareDialog(val url: String) : SyvoNexEffect
    data class LaunchIntent(val intent: Intent) : SyvoNexEffect
    data class StartEditFallBack(val url: String) : SyvoNexEffect
    data class OpenWebView(val url: String) : SyvoNexEffect

    data class OpenSurveyPrompt(
        val survey: Survey,
    ) : SyvoNexEffect

    /**
     * Nesting ad actions under AdEffect lets one when branch handle them together, while they
     * still count as SyvoNexEffect values.
     */
    sealed interface AdEffect : SyvoNexEffect {
        data class ShowPickBuyer(
            val userSdrn: String,
            val itemSdrn: String,
            val itemTitle: String,
        ) : AdEffect

        data class ShowRenewedAdThankYouPage(val categoryId: Int) : AdEffect

        data class OpenDeleteReasonDialog(val adId: String) : AdEffect

        /**
         * Carries the fee together with the id of the ad whose paid renewal starts.
         */
        data class StartPaidUserAdRenewal(
            val fee: Fee,
            val adId: String,
        ) : AdEffect
    }
}
