/*
 * Converts clicks on the ad management screen into model intents. The public function returns a
 * mapper: most actions map straight to a SyvoNexViewIntent, while the two rate-buyer dialog
 * actions return null and go through a FeedbackClickListener that the function creates once per
 * mapper. That listener always emits DismissDialog first. For a rating it also opens the feedback
 * input dialog as a child of the given fragment, passing the buyer's user token as an argument.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.DebugScreen
import adin.thankyou.RateBuyerAction
import android.os.Bundle
import androidx.fragment.app.Fragment
import feedback.FeedbackInputFragmentFactory
import it.subito.syvonex.impl.ui.model.SyvoNexDialog
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl

internal class FeedbackClickListener(
    private val model: SyvoNexModelImpl,
    private val helper: FeedbackInputFragmentFactory,
    private val fragment: Fragment,
) : (RateBuyerAction) -> Unit {

    override fun invoke(click: RateBuyerAction) {
        when (click) {
            RateBuyerAction.Dismiss -> model.emitIntent(SyvoNexViewIntent.DismissDialog)
            is RateBuyerAction.RateBuyer -> {
                model.emitIntent(SyvoNexViewIntent.DismissDialog)
                val userToken = click.userToken
                val fragment = FeedbackInputDialogFragmentImpl().apply {
                    arguments = Bundle().apply {
                        putString("user_token", userToken)
                    }
                }
                // The local val named fragment shadows the property, so this.fragment is needed to
                // reach the screen fragment's child fragment manager.
                fragment.show(this.fragment.childFragmentManager, "feedback-input-dialog")
            }
        }
    }
}

/**
 * Turns the screen's menu, top-bar and dialog clicks into the model's intents; rating the buyer
 * opens the feedback dialog through [FeedbackClickListener] and sends no intent of its own.
 */
internal fun feedbackClickListener(
    model: SyvoNexModelImpl,
    helper: FeedbackInputFragmentFactory,
    fragment: Fragment,
): (Any) -> SyvoNexViewIntent? {
    val rateBuyer = FeedbackClickListener(model, helper, fragment)
    return { action ->
        when (action) {
            SyvoNexAction.SyvoNexMenuAction.EditAd -> SyvoNexViewIntent.SettingsClick
            SyvoNexAction.SyvoNexMenuAction.AdPublicPage -> SyvoNexViewIntent.ProfileClick
            SyvoNexAction.SyvoNexMenuAction.DeleteAd -> SyvoNexViewIntent.MMTClick
            SyvoNexAction.DeleteAdDialogAction.Confirm -> SyvoNexViewIntent.DismissDialog
            // Null tells the caller there is no intent to send; the listener emits the dismissal
            // intent itself.
            SyvoNexAction.RateBuyerDialogAction.Dismiss -> null.also { rateBuyer(RateBuyerAction.Dismiss) }
            // Rating needs the buyer token, which is read from the current dialog state. If that
            // state is not AdDeletedAndRateBuyerDialog, nothing happens and null is returned.
            SyvoNexAction.RateBuyerDialogAction.Rate -> null.also {
                (model.stateFlow.value.dialogState as? SyvoNexDialog.AdDeletedAndRateBuyerDialog)
                    ?.let { rateBuyer(RateBuyerAction.RateBuyer(it.userToken)) }
            }
            is DebugScreen.LoginScreen -> SyvoNexViewIntent.LoginClick
            is DebugScreen.OtherScreen -> SyvoNexViewIntent.OtherClick
            is DebugScreen.DevConfigScreen, is DebugScreen.UnicornScreen -> SyvoNexViewIntent.TogglesClick
            else -> null
        }
    }
}
