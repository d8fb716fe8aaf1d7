/*
 * A single click-listener class whose id picks which action runs on the held target, casting the
 * target to the type that action needs. A target of the wrong type for its id throws
 * ClassCastException only when the click happens. Ids 2 and 3 also forward the clicked view, and
 * every id above 3 goes to the deletion request.
 */
package app.ui.presenters

import android.view.View
import com.fenlelia.trust.feedback.input.ui.BottomHintView
import io.didomi.sdk.V4_2
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.settings.deletion.impl.request.DeletionRequestFragment

public class ClickDispatcher(
    public val target: Any,
    public val id: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (id) {
            0 -> {
                (target as CardBlockOfferDialog).presenter.onCloseClick()
            }

            1 ->
                BottomHintView.toggle(target as BottomHintView)
            2 -> {
                V4_2.A1(target as V4_2, view)
            }

            3 -> {
                io.didomi.sdk.notice.ctv.a_2.z1(target as io.didomi.sdk.notice.ctv.a_2, view)
            }

            else ->
                (target as DeletionRequestFragment).presenter.requestUserDeletion()
        }
    }
}
