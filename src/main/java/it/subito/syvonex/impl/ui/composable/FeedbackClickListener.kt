package it.subito.syvonex.impl.ui.composable

import adin.thankyou.RateBuyerAction
import android.os.Bundle
import androidx.fragment.app.Fragment
import feedback.FeedbackInputFragmentFactory
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl

/**
 * Handles the rate-buyer dialog's actions. Both branches close the current dialog first.
 */
class FeedbackClickListener(
    private val model: SyvoNexModelImpl,
    private val helper: FeedbackInputFragmentFactory,
    private val fragment: Fragment,
) : (RateBuyerAction) -> Unit {

    override fun invoke(click: RateBuyerAction) {
        when (click) {
            RateBuyerAction.DismissRating -> model.emitIntent(SyvoNexViewIntent.DismissDialog)
            is RateBuyerAction.RateBuyer -> {
                // Dismiss before showing the feedback dialog so the two dialogs are never open
                // together.
                model.emitIntent(SyvoNexViewIntent.DismissDialog)
                val userToken = click.userToken
                // This local shadows the host property, which is why the show call below uses
                // this.fragment.
                val fragment = FeedbackInputDialogFragmentImpl().apply {
                    arguments = Bundle().apply {
                        putString("user_token", userToken)
                    }
                }
                // Uses the host's child manager, so the dialog follows the host fragment's
                // lifecycle.
                fragment.show(this.fragment.childFragmentManager, "feedback-input-dialog")
            }
        }
    }
}
