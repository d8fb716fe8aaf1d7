/*
 * Connects the public name dialog back to the bottom block. When a fragment that implements
 * UserNameDialogHost attaches, it gets a close listener. That listener dispatches
 * OnUserNameDialogClosed to the view with the entered name and the reply state captured when the
 * dialog was requested.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import publicnamedialog.UserNameDialogHost

internal class UserNameFragmentLifecycleCallbacks(
    private val view: AdAdvertiserProBottomViewImpl,
    private val source: ReplyState,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)

        (f as? UserNameDialogHost)?.setCloseListener(
            UserNameDialogListener(view, source),
        )
    }

    class UserNameDialogListener(
        private val view: AdAdvertiserProBottomViewImpl,
        private val source: ReplyState,
    ) : UserNameDialogHost.UserNameDialogCloseListener {
        /**
         * The name may be null and is passed on unchanged, leaving the model to decide what a
         * missing name means.
         */
        override fun onDialogClosed(name: String?) {
            view.dispatchViewIntent(
                AdAdvertiserProBottomViewIntent.OnUserNameDialogClosed(
                    name = name,
                    source = source,
                ),
            )
        }
    }
}
