/*
 * Sealed, so a when over it is exhaustive: Dismiss carries nothing, while share, edit, delete and
 * renew each carry the UserAd.
 */
package adin.thankyou

import ads2.UserAd

sealed interface AdDetailAction {
    data object Dismiss : AdDetailAction
    data class ShareAd(val ad: UserAd) : AdDetailAction
    data class EditAd(val ad: UserAd) : AdDetailAction
    data class DeleteAd(val ad: UserAd) : AdDetailAction
    data class RenewAd(val ad: UserAd) : AdDetailAction
}
