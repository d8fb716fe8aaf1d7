/*
 * Routes a click to one of several targets by id. Each branch casts the stored target to its
 * concrete type and calls one presenter method, view intent or handler. The id and target must be
 * paired correctly when the listener is created, since a mismatch throws ClassCastException only
 * at click time. Ids 2 and 3 also forward the clicked view, and any id from 7 up reaches the town
 * bottom-sheet branch.
 */
package app.ui.presenters

import android.view.View
import com.fenlelia.trust.feedback.input.ui.CommentView
import io.didomi.sdk.V4_2
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewIntent
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchViewIntent
import it.subito.settings.notifications.impl.NotificationSettingsActivity
import it.subito.townbottomsheet.impl.AutocompleteBottomSheetPresenterImpl
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import settings.NotificationSettingsClickHandler

public class ClickListenerDispatcher(
    public val target: Any,
    public val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            // This pairs with ClickDispatcher id 0 on the same dialog: this branch runs the CTA
            // handler, while that one runs the close handler.
            0 -> {
                (target as CardBlockOfferDialog).presenter.onCtaClick()
            }

            1 ->
                (target as CommentView).presenter.submit()
            2 ->
                V4_2.G1(target as V4_2, view)
            3 -> {
                io.didomi.sdk.notice.ctv.a_2.A1(target as io.didomi.sdk.notice.ctv.a_2, view)
            }

            // The click is sent as an intent to the view instead of calling a presenter directly.
            4 -> {
                (target as AdGeneralInfoViewImpl).sendIntent(AdGeneralInfoViewIntent.FavoritesCountClick)
            }

            5 -> {
                (target as LastSearchViewImpl).emitIntent(
                    LastSearchViewIntent.OpenListingClick(LastSearchViewIntent.OpenListingClick.Source.CTA),
                )
            }

            // A static handler receives the whole activity rather than a presenter.
            6 -> {
                NotificationSettingsClickHandler.handleClick(target as NotificationSettingsActivity)
            }

            else ->
                ((target as AutocompleteTownBottomSheet).presenter as AutocompleteBottomSheetPresenterImpl).navigateUp()
        }
    }
}
