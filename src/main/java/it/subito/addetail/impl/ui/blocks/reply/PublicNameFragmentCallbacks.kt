package it.subito.addetail.impl.ui.blocks.reply

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import publicnamedialog.UserNameDialogHost

/** Gives the public-name dialog that [ZalroRenView.setReply] shows a listener that resumes [source] with the chosen name. */
internal class PublicNameFragmentCallbacks(
    private val view: ZalroRenView,
    private val source: ReplyState,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fragmentManager, fragment, context)
        (fragment as? UserNameDialogHost)?.setCloseListener(ZalroRenLinkListener(view, source))
    }
}
