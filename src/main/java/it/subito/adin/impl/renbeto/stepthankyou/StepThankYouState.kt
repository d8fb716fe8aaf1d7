/*
 * View states for the thank-you step: a loading placeholder, or content with texts, highlight
 * string resources and optional purchase-status details.
 */
package it.subito.adin.impl.renbeto.stepthankyou

import androidx.annotation.StringRes
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import app.mvi.ViewState2

internal sealed class StepThankYouState : ViewState2 {

    /**
     * Set while images are uploaded again before submission.
     */
    object Loading : StepThankYouState()

    /**
     * The three purchase fields default to UNDEFINED and empty strings, so a Content can be built
     * without them.
     */
    data class Content(
        val descriptionTitle: String,
        val descriptionContent: String,
        @StringRes val contentHighlights: List<Int>,
        val btnContinueLabel: String,
        val talviTecPurchaseStatus: TalviTecPurchaseStatus = TalviTecPurchaseStatus.UNDEFINED,
        val talviTecPurchaseStatusDescription: String = "",
        val talviTecPurchaseTip: String = "",
    ) : StepThankYouState()
}
