/*
 * Hooks a close listener onto the public-name dialog as the fragment manager attaches it. Any
 * attached fragment that implements UserNameDialogHost gets a listener. When the dialog closes,
 * the listener dispatches OnUserNameDialogClosed into the view. That intent carries the entered
 * name and the ReplyState taken from the effect.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import publicnamedialog.UserNameDialogHost

class UserNameDialogLifecycleCallbacks(
    private val view: AdAdvertiserPrivateTopViewImpl,
    private val source: ReplyState
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fragmentManager, fragment, context)
        (fragment as? UserNameDialogHost)?.setCloseListener(UserNameDialogListener(view, source))
    }

    private class UserNameDialogListener(
        private val view: AdAdvertiserPrivateTopViewImpl,
        private val source: ReplyState
    ) : UserNameDialogHost.UserNameDialogCloseListener {

        /**
         * A null name is forwarded unchanged together with source.
         */
        override fun onDialogClosed(name: String?) {
            view.dispatchViewIntent(
                AdAdvertiserPrivateTopViewIntent.OnUserNameDialogClosed(
                    name,
                    source
                )
            )
        }
    }
}
