/*
 * Whenever an attached fragment implements UserNameDialogHost, this callback gives it a close
 * listener. When that dialog closes, the listener sends the entered name and the stored ReplyState
 * to the view as an OnUserNameDialogClosed intent.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import publicnamedialog.UserNameDialogHost

class FragmentAttachListener internal constructor(
    private val view: AdAdvertiserPrivateBottomViewImpl,
    private val replyState: ReplyState,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fm, fragment, context)

        // A fragment that does not implement UserNameDialogHost gives null here and gets no
        // listener.
        val userNameDialogHost = fragment as? UserNameDialogHost
        userNameDialogHost?.setCloseListener(
            UserNameDialogListener(
                view = view,
                replyState = replyState,
            )
        )
    }

    class UserNameDialogListener internal constructor(
        private val view: AdAdvertiserPrivateBottomViewImpl,
        private val replyState: ReplyState,
    ) : UserNameDialogHost.UserNameDialogCloseListener {

        /**
         * A null name is passed on unchanged, and the model decides what to do with it.
         */
        override fun onDialogClosed(name: String?) {
            view.dispatchViewIntent(
                AdAdvertiserPrivateBottomViewIntent.OnUserNameDialogClosed(
                    name = name,
                    source = replyState,
                )
            )
        }
    }
}
