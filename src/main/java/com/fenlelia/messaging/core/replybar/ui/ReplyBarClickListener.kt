/*
 * Sends a click to one of several unrelated targets. `$id` picks the branch and `$table` is cast
 * to that branch's type, so an id paired with the wrong object throws ClassCastException when
 * clicked. Any id outside 0 to 3 submits a SignUpActivity.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.view.View
import com.fenlelia.trust.feedback.input.ui.QuestionView
import it.subito.main.impl.BottomBarNavigationViewImpl
import it.subito.promote.impl.cart.ProcessingPaymentFailureDialogFragment
import it.subito.signup.impl.SignUpActivity

public class ReplyBarClickListener(
    public val `$table`: Any,
    public val `$id`: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (`$id`) {
            0 -> ReplyBarFragment.onSendButtonClick(`$table` as
                    ReplyBarFragment, view)
            1 -> (`$table` as QuestionView).presenter.clearRating()
            2 -> (`$table` as BottomBarNavigationViewImpl).onSecondTabClicked(view)
            3 -> (`$table` as ProcessingPaymentFailureDialogFragment).dismiss()
            else -> SignUpActivity.submit(`$table` as SignUpActivity)
        }
    }
}
