/*
 * Holds the ad the bottom sheet acts on and which of its renew, share and delete actions are
 * shown.
 */
package it.subito.syvonex.impl.ui.model

import ads2.UserAd

data class BottomState(
    val userAd: UserAd,
    val showRenew: Boolean,
    val showShare: Boolean,
    val showDelete: Boolean
)
