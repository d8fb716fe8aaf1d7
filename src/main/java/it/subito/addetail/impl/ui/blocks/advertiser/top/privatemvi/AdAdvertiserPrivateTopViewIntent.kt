/*
 * User actions the private-advertiser top view sends to its model: contact and profile clicks, the
 * closed public-name dialog with its name and source, and a successful login.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import app.mvi.ViewIntent

sealed class AdAdvertiserPrivateTopViewIntent : ViewIntent {
    data object OnContactAdvertiserButtonClick : AdAdvertiserPrivateTopViewIntent()
    data object OnUserProfileClick : AdAdvertiserPrivateTopViewIntent()
    data class OnUserNameDialogClosed(val name: String?, val source: ReplyState) : AdAdvertiserPrivateTopViewIntent()
    data class SuccessfulLogin(val code: Int = 2002) : AdAdvertiserPrivateTopViewIntent()
}
