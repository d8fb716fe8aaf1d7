/*
 * Lists the effects the private-advertiser bottom block can emit as an MviEffect. Each case
 * carries only what its branch in AdAdvertiserPrivateBottomActionObserver needs: a ready-made
 * Intent, ids for building one, or a string resource.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import android.content.Intent
import androidx.annotation.StringRes
import ads2.ListingAd
import app.mvi.MviEffect
import it.subito.account.api.models.AdvertiserInfo
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.reply.ReplyState

/**
 * Because the class is sealed, the observer's when must cover every subclass, so adding a case
 * forces a new branch there.
 */
internal sealed class AdAdvertiserPrivateBottomAction : MviEffect {

    data object Close : AdAdvertiserPrivateBottomAction()

    data object ShowDealsCounterTooltip : AdAdvertiserPrivateBottomAction()

    data class NavigateToZalroRen(
        val ad: ListingAd,
        val trackingData: TrackingData,
    ) : AdAdvertiserPrivateBottomAction()

    data class OpenSolveRelBottomSheet(val advertiserInfo: AdvertiserInfo) :
        AdAdvertiserPrivateBottomAction()

    data class RequestContactLogin(val intent: Intent) : AdAdvertiserPrivateBottomAction()

    data class RequestFavoritesLogin(val intent: Intent) : AdAdvertiserPrivateBottomAction()

    /**
     * message is a string resource id, not display text.
     */
    data class ShowSnackbar(@StringRes val message: Int) : AdAdvertiserPrivateBottomAction()

    data class NavigateToUserProfile(val intent: Intent) : AdAdvertiserPrivateBottomAction()

    data class NavigateToConversation(
        val userId: String,
        val urn: String,
    ) : AdAdvertiserPrivateBottomAction()

    /**
     * source is the ReplyState passed to FragmentAttachListener when the name dialog is shown.
     */
    data class ShowUserNameDialog(val source: ReplyState) : AdAdvertiserPrivateBottomAction()
}
