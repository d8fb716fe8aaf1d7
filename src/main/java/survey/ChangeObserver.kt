/*
 * Routes each observed change to one of four handlers, choosing both the target's and the value's
 * type from the integer kind fixed at construction. Kind 0 hands a one-shot value to the survey
 * prompt sheet. Kind 1 renders an account activation state into the activity's binding. Kind 2
 * consumes a one-shot reviews side effect and starts the matching navigation. Any other kind
 * passes a one-shot intent to the payout methods model. The caller must pair kind with a matching
 * target and value type, or the first change fails with a ClassCastException.
 */
package survey

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.transactions.integration.IntegrationIntentFactory
import app.ui3.setVisibleOrGone
import it.subito.signup.impl.accountactivation.AccountActivationActivity
import it.subito.signup.impl.accountactivation.AccountActivationState
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl
import it.subito.textualreview.impl.TextualReviewsActivity
import it.subito.textualreview.impl.TextualReviewsSideEffect
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsModelImpl

/**
 * Shared observer that forwards a changed value to the screen selected by [kind].
 */
internal class ChangeObserver<T>(
    private val target: Any,
    private val kind: Int
) : Observer<T> {

    /**
     * The casts to generic OneShotValue types check only the outer class at runtime, so a wrong
     * payload type surfaces only when its contents are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        when (kind) {
            0 -> (target as SurveyPromptBottomSheetImpl).handleSideEffect(
                value as OneShotValue<SurveyPromptSideEffect>
            )

            1 -> {
                val state = value as AccountActivationState
                val defaultValue = AccountActivationActivity.DEFAULT_VALUE

                target as AccountActivationActivity
                val binding = target.binding
                // Idle shows only the loading view, and every other state shows only the content.
                binding.loading.setVisibleOrGone(state is AccountActivationState.Idle, false)
                binding.content.setVisibleOrGone(state !is AccountActivationState.Idle, false)

                // Only message states supply resource ids; other non-Idle states leave the icon
                // and texts as last set.
                if (state is AccountActivationState.ActivationMessageState) {
                    val icon = AppCompatResources.getDrawable(target, state.iconRes)
                    binding.iconImage.setImageDrawable(icon)
                    val title = target.resources.getString(state.titleRes)
                    binding.titleText.text = title
                    val message = target.resources.getString(state.messageRes)
                    binding.messageText.text = message
                    val button = target.resources.getString(state.buttonRes)
                    binding.actionButton.text = button
                }
            }

            2 -> {
                val value2 = value as OneShotValue<TextualReviewsSideEffect>
                val defaultValue2 = TextualReviewsActivity.DEFAULT_VALUE
                // consume() may return null, and then none of the branches below runs.
                val sideEffect = value2.consume()
                sideEffect?.let {
                    // ShowBrameLin is matched by equality. OpenReviewerProfile is matched
                    // by type, because it carries userId and userName.
                    val isByuer = it == TextualReviewsSideEffect.ShowBrameLin
                    when {
                        isByuer -> {
                            target as TextualReviewsActivity
                            val router = target.transactionRouter
                            val action = IntegrationAction.PROTECTION_MODAL
                            // The protection modal is reached through a transaction intent built
                            // from the activity's router.
                            val intent = IntegrationIntentFactory.TransactionIntents.createIntent(router, action)
                            target.startActivity(intent)
                        }

                        it is TextualReviewsSideEffect.OpenReviewerProfile -> {
                            target as TextualReviewsActivity
                            // The two trailing profile arguments are always passed as null here.
                            val intent = target.userProfileRouter.profileIntent(
                                it.userId,
                                it.userName,
                                null,
                                null
                            )
                            target.startActivity(intent)
                        }

                        it == TextualReviewsSideEffect.ShowDealsCounterTooltip -> {
                            target as TextualReviewsActivity
                            val navigator = target.dealsCounterBottomSheetRouter
                            val fragmentManager = target.supportFragmentManager
                            // The tooltip is shown as a bottom sheet on the activity's own support
                            // fragment manager.
                            navigator.show(fragmentManager)
                        }

                        else -> Unit
                    }
                }
            }

            else -> (target as PayoutMethodsModelImpl).handleViewIntent(value as OneShotValue<Intent>)
        }
    }
}
