/*
 * A closed set of list actions: Select, Promote, ManageSoldAd and ManageAd each carry a UserAd,
 * and DeletedAdSelected carries none.
 */
package adin.thankyou

import ads2.UserAd

sealed interface AdListAction {
    data class Select(val ad: UserAd) : AdListAction
    data class Promote(val ad: UserAd) : AdListAction
    data class ManageSoldAd(val ad: UserAd) : AdListAction
    data class ManageAd(val ad: UserAd) : AdListAction
    data object DeletedAdSelected : AdListAction
}
