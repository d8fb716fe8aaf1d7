/*
 * Lists the user actions the block sends to its model: three clicks, plus the result of the
 * public-name dialog.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import app.mvi.ViewIntent

internal sealed class AdAdvertiserProBottomViewIntent : ViewIntent {
    data object OnContactButtonClick : AdAdvertiserProBottomViewIntent()
    data object OnUserProfileClick : AdAdvertiserProBottomViewIntent()
    data object OnShopButtonClick : AdAdvertiserProBottomViewIntent()
    /**
     * The name may be null. source carries the reply state the dialog was opened from.
     */
    data class OnUserNameDialogClosed(val name: String?, val source: ReplyState) :
        AdAdvertiserProBottomViewIntent()
}
