/*
 * Turns each effect from the observed stream into an action on AdAdvertiserPrivateTopViewImpl.
 * Most effects become launch or result requests handed to the host through view.notifyBlock. Where
 * an intent is needed, it is built with one of the view's routers and the view's context. The name
 * dialog and the snackbar are shown directly. Each value is taken with consume() before anything
 * runs.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import app.detail.BlockRetry
import app.event.OneShotValue
import com.google.android.material.snackbar.Snackbar
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment

class AdAdvertiserPrivateTopViewEffectObserver(
    private val view: AdAdvertiserPrivateTopViewImpl,
) : Observer<OneShotValue<AdAdvertiserPrivateTopViewEffect>> {
    override fun onChanged(oneShot: OneShotValue<AdAdvertiserPrivateTopViewEffect>) {
        // The when covers every subclass plus null, so adding an effect type forces a new branch
        // here.
        when (val effect = oneShot.consume()) {
            AdAdvertiserPrivateTopViewEffect.NavigateBack -> {
                view.notifyBlock(BlockRetry)
            }

            is AdAdvertiserPrivateTopViewEffect.NavigateToUserProfile -> {
                view.notifyBlock(ActivityLaunchRequest(effect.intent))
            }

            is AdAdvertiserPrivateTopViewEffect.RequestContactLogin -> {
                view.notifyBlock(ActivityStartForResult(effect.intent, null, null, 2002))
            }

            is AdAdvertiserPrivateTopViewEffect.NavigateToConversation -> {
                // The chat intent is built from the effect's userId and urn, then launched the
                // same way as the profile intent.
                val intent = view.chatRouter.createIntent(view.context, effect.userId, effect.urn)
                view.notifyBlock(ActivityLaunchRequest(intent))
            }

            is AdAdvertiserPrivateTopViewEffect.ShowUserNameDialog -> {
                // The dialog only appears when the view's context is an AppCompatActivity; with
                // any other context this effect does nothing visible.
                view.context.let { context: Context ->
                    (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                        val callbacks =
                            UserNameDialogLifecycleCallbacks(view, effect.source)
                        // Registering before showing lets the callbacks see the dialog attach and
                        // set its close listener; false limits them to this manager's own
                        // fragments, not nested ones.
                        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
                        // The factory must be injected; it only builds a plain dialog fragment
                        view.publicNameRouter
                        UserPublicNameDialogFragment().showDialog(fragmentManager)
                    }
                }
            }

            is AdAdvertiserPrivateTopViewEffect.NavigateToZalroRen -> {
                val intent = view.messagingRouter.createIntent(
                    view.context,
                    effect.ad,
                    effect.trackingData
                )
                view.notifyBlock(ActivityStartForResult(intent, null, null, 2007))
            }
            is AdAdvertiserPrivateTopViewEffect.ShowSnackbar -> {
                // The snackbar is built through progressView with the view and the effect's string
                // resource, then shown for a short duration.
                view.progressView.makeSnackbar(
                    view,
                    effect.message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            // A null from consume() leaves nothing to act on.
            null -> Unit
        }
    }
}
