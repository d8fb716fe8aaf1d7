package it.subito.syvonex.impl.ui.composable

/**
 * The clicks of the My-ads screen's menu rows and dialogs, turned into the model's intents by
 * [feedbackClickListener].
 */
internal sealed interface SyvoNexAction {
    enum class SyvoNexMenuAction : SyvoNexAction { EditAd, AdPublicPage, DeleteAd }
    enum class RateBuyerDialogAction : SyvoNexAction { Rate, Dismiss }
    enum class DeleteAdDialogAction : SyvoNexAction { Confirm }
}
