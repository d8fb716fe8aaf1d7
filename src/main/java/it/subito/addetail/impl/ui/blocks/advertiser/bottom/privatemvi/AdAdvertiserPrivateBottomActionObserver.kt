/*
 * Turns each effect from the bottom block's model into UI work on
 * AdAdvertiserPrivateBottomViewImpl. Some navigation is handed to the block host through
 * notifyBlock as an ActivityLaunchRequest or ActivityStartForResult. Login intents are started
 * directly with a request code. Sheets, dialogs and the tooltip are shown on the host activity's
 * supportFragmentManager, and intents either arrive ready-made or are built by navigators the view
 * holds.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import app.detail.BlockRetry
import app.event.OneShotValue
import com.google.android.material.snackbar.Snackbar
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import app.remoteconfig.startActivityForResult

internal class AdAdvertiserPrivateBottomActionObserver(
    private val view: AdAdvertiserPrivateBottomViewImpl,
) : Observer<OneShotValue<AdAdvertiserPrivateBottomAction>> {

    override fun onChanged(oneShot: OneShotValue<AdAdvertiserPrivateBottomAction>) {
        // When consume() yields null the call ends before any branch runs, so only a value it
        // hands over leads to navigation or UI.
        val action = oneShot.consume() ?: return

        when (action) {
            AdAdvertiserPrivateBottomAction.Close -> {
                view.notifyBlock(BlockRetry)
            }
            is AdAdvertiserPrivateBottomAction.NavigateToConversation -> {
                // The conversation intent is built by favoriteToggle from the user id and urn,
                // then handed to the block host to launch.
                val intent = view.favoriteToggle.createIntent(view.context, action.userId, action.urn)
                view.notifyBlock(ActivityLaunchRequest(intent))
            }

            is AdAdvertiserPrivateBottomAction.NavigateToUserProfile -> {
                view.notifyBlock(ActivityLaunchRequest(action.intent))
            }

            is AdAdvertiserPrivateBottomAction.OpenSolveRelBottomSheet -> {
                // This cast is unchecked and throws ClassCastException if the view's context is
                // not an AppCompatActivity. The sheet receives the category and total approved-ad
                // counts from the action's AdvertiserInfo.
                val activity = view.context as AppCompatActivity
                view.solveRelNavigator.show(
                    activity.supportFragmentManager,
                    action.advertiserInfo.categoryApprovedAds,
                    action.advertiserInfo.totalNumApprovedAds,
                )
            }

            is AdAdvertiserPrivateBottomAction.RequestContactLogin ->
                view.startActivityForResult(action.intent, 2002)

            is AdAdvertiserPrivateBottomAction.RequestFavoritesLogin ->
                view.startActivityForResult(action.intent, 5000)

            is AdAdvertiserPrivateBottomAction.NavigateToZalroRen -> {
                val intent = view.contactNavigator.createIntent(
                    view.context,
                    action.ad,
                    action.trackingData,
                )
                view.notifyBlock(
                    ActivityStartForResult(
                        intent,
                        null,
                        null,
                        2007,
                    ),
                )
            }

            is AdAdvertiserPrivateBottomAction.ShowSnackbar ->
                view.imageLoader.makeSnackbar(view, action.message, Snackbar.LENGTH_SHORT).show()

            is AdAdvertiserPrivateBottomAction.ShowUserNameDialog -> {
                // Without an AppCompatActivity host, the dialog is not shown and nothing is
                // reported.
                val activity = (view.context as? AppCompatActivity) ?: return
                activity.supportFragmentManager.apply {
                    // The listener carries the ReplyState that asked for the name. It is
                    // registered before the dialog is shown so that it is in place when the
                    // fragment attaches. Passing false limits it to this manager's own fragments,
                    // not those of child managers.
                    val listener = FragmentAttachListener(view, action.source)
                    registerFragmentLifecycleCallbacks(listener, false)
                    // Fails fast if the dialog factory was not injected
                    view.publicNameNavigator
                    UserPublicNameDialogFragment().showDialog(this)
                }
            }

            AdAdvertiserPrivateBottomAction.ShowDealsCounterTooltip -> {
                // This uses the same guard as the dialog branch: the tooltip is skipped when the
                // host is not an AppCompatActivity.
                val activity = (view.context as? AppCompatActivity) ?: return
                view.userProfileNavigator.show(activity.supportFragmentManager)
            }
        }
    }
}
