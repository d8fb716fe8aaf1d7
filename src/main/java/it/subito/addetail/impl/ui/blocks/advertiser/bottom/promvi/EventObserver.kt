/*
 * Turns the model's one-shot events into UI actions on the bottom block view. Navigation events
 * become intents that are passed to the block through notifyBlock. The snackbar and the name
 * dialog are shown directly from the view's context. For the dialog, lifecycle callbacks are
 * registered first so that the dialog's close is routed back as a view intent.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import app.detail.BlockRetry
import app.event.OneShotValue
import com.google.android.material.snackbar.Snackbar
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment

internal class EventObserver(private val view: AdAdvertiserProBottomViewImpl) :
    Observer<OneShotValue<AdAdvertiserProBottomEvent>> {
    override fun onChanged(value: OneShotValue<AdAdvertiserProBottomEvent>) {
        // A null from consume skips handling entirely, so only a value that is still unconsumed
        // acts.
        value.consume()?.let { event ->
            when (event) {
                is AdAdvertiserProBottomEvent.NavigateToZalroRen -> {
                    val intent = view.zalroRenRouter.createIntent(
                        context = view.context,
                        listingAd = event.ad,
                        trackingData = event.trackingData,
                    )

                    // Unlike the other navigations, this one is started for a result, with 2007 as
                    // its request code.
                    view.notifyBlock(
                        ActivityStartForResult(
                            intent,
                            null,
                            null,
                            2007,
                        ),
                    )
                }

                is AdAdvertiserProBottomEvent.NavigateToConversation -> {
                    val intent = view.messagingRouter.createIntent(
                        view.context,
                        event.userId,
                        event.urn,
                    )

                    view.notifyBlock(ActivityLaunchRequest(intent))
                }

                is AdAdvertiserProBottomEvent.NavigateToShop -> {
                    view.notifyBlock(ActivityLaunchRequest(event.intent))
                }

                is AdAdvertiserProBottomEvent.NavigateToUserProfile -> {
                    view.notifyBlock(ActivityLaunchRequest(event.intent))
                }

                is AdAdvertiserProBottomEvent.ShowSnackbar -> {
                    view.snackbarProxy.makeSnackbar(view, event.message, Snackbar.LENGTH_SHORT).show()
                }

                is AdAdvertiserProBottomEvent.ShowUserNameDialog -> {
                    // If the view's context is not an AppCompatActivity, the safe cast gives null
                    // and no dialog is shown.
                    val activity = view.context as? AppCompatActivity

                    activity?.supportFragmentManager?.run {
                        // The callbacks are registered before the dialog is shown so that they see
                        // it attach and can set its close listener. The false argument limits them
                        // to fragments of this manager, not nested child fragments.
                        registerFragmentLifecycleCallbacks(
                            UserNameFragmentLifecycleCallbacks(
                                view,
                                event.source,
                            ),
                            false,
                        )

                        // Fails fast when the dialog factory has not been injected.
                        view.userPublicNameDialogFactory
                        // Inside run, this is the activity's support FragmentManager, which
                        // showDialog receives.
                        UserPublicNameDialogFragment().showDialog(this)
                    }
                }

                AdAdvertiserProBottomEvent.Close -> {
                    // Close is not handled locally; the block gets BlockRetry instead.
                    view.notifyBlock(BlockRetry)
                }
            }
        }
    }
}
