/*
 * Defines the one-shot side effects that the advertiser bottom block's model emits for its view to
 * carry out. They cover navigation to the shop, the profile, a conversation or ZalroRen, a
 * snackbar, the user name dialog and closing. EventObserver consumes each event once and turns it
 * into a block notification or a UI action.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import android.content.Intent
import androidx.annotation.StringRes
import ads2.ListingAd
import app.mvi.MviEffect
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.reply.ReplyState

internal sealed class AdAdvertiserProBottomEvent : MviEffect {
    data class NavigateToShop(val intent: Intent) : AdAdvertiserProBottomEvent()

    data class NavigateToUserProfile(val intent: Intent) : AdAdvertiserProBottomEvent()

    data class NavigateToConversation(val userId: String, val urn: String) : AdAdvertiserProBottomEvent()

    data class NavigateToZalroRen(val ad: ListingAd, val trackingData: TrackingData) : AdAdvertiserProBottomEvent()

    // The message is a string resource id.
    data class ShowSnackbar(@StringRes val message: Int = 2132018273) : AdAdvertiserProBottomEvent()

    /**
     * Carries the reply state so that the dialog's close listener can send it back along with the
     * entered name.
     */
    data class ShowUserNameDialog(val source: ReplyState) : AdAdvertiserProBottomEvent()

    /**
     * EventObserver reports this to the block as BlockRetry.
     */
    data object Close : AdAdvertiserProBottomEvent()
}
