/*
 * One click listener class serves several screens: the id fixed at construction picks how target,
 * stored as Any, handles the click. Ids 0 to 7 each cast target to one fixed type and call a
 * single method on it. For id 4, target is instead invoked as a function of the clicked view. Any
 * other id treats target as a NotificationSnackbar and dismisses it. A target whose type does not
 * match its id throws ClassCastException on click.
 */
package ui.listeners2

import android.view.View
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogFragment
import com.fenlelia.messaging.core.notification.ui.ui.DirectReplyActivity
import com.fenlelia.trust.feedback.input.ui.QuestionView
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.shops.impl.info.ShopInfoActivity
import it.subito.signup.impl.SignUpActivity
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment

class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val id: Int
) : View.OnClickListener {

    // The id selects which kind of target receives the click
    override fun onClick(v: View) {
        when (id) {
            0 -> (target as AdDetailWebViewBottomSheet).dismiss()
            1 -> DocumentPreviewDialogFragment.onExtraToolbarCloseClicked(target as DocumentPreviewDialogFragment, v)
            2 -> DirectReplyActivity.onSendButtonClick(target as DirectReplyActivity, v)
            3 -> (target as QuestionView).presenter.skip()
            // The cast cannot check the lambda's parameter type, which is erased, so a function
            // expecting some other type fails only when it is invoked.
            4 -> (target as (View) -> Any?).invoke(v)
            5 -> SignUpActivity.openTownsAutocomplete(target as SignUpActivity)
            6 -> ManageMyTransactionsListFragment.onViewClicked(target as ManageMyTransactionsListFragment)
            7 -> (target as ShopInfoActivity).onBackPressed()
            else -> (target as NotificationSnackbar).dismiss()
        }
    }
}
