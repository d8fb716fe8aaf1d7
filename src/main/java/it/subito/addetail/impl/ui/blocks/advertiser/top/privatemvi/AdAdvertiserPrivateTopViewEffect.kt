/*
 * Lists the one-shot effects the private advertiser top block emits for its view to carry out:
 * going back, opening a profile, login, a conversation, a name dialog, NavigateToZalroRen and a
 * snackbar. AdAdvertiserPrivateTopViewEffectObserver acts on each of them.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import android.content.Intent
import ads2.ListingAd
import app.mvi.MviEffect
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.reply.ReplyState

sealed class AdAdvertiserPrivateTopViewEffect : MviEffect {
    object NavigateBack : AdAdvertiserPrivateTopViewEffect()

    data class NavigateToUserProfile(val intent: Intent) : AdAdvertiserPrivateTopViewEffect()

    data class RequestContactLogin(val intent: Intent) : AdAdvertiserPrivateTopViewEffect()

    data class NavigateToConversation(val userId: String, val urn: String) : AdAdvertiserPrivateTopViewEffect()

    /**
     * source is carried unchanged through the dialog's close listener back into
     * OnUserNameDialogClosed.
     */
    data class ShowUserNameDialog(val source: ReplyState) : AdAdvertiserPrivateTopViewEffect()

    data class NavigateToZalroRen(
        val ad: ListingAd,
        val trackingData: TrackingData,
    ) : AdAdvertiserPrivateTopViewEffect()

    /**
     * With no argument, the snackbar shows the generic error string resource.
     */
    data class ShowSnackbar(
        val message: Int = R.string.generic_error,
    ) : AdAdvertiserPrivateTopViewEffect()
}
