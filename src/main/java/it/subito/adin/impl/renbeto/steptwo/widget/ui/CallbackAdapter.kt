/*
 * Routes a one-argument callback to one of several handlers, chosen by the index i fixed at
 * construction. invoke casts target and p1 to the types that branch expects, so a mismatched pair
 * fails with a ClassCastException.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import ads2.Ad
import app.favorites.FavoriteStateProvider
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateViewIntent
import it.subito.calredor.impl.FavoriteDeletedActivity
import it.subito.calredor.impl.FavoriteDeletedViewIntent
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.userprofile.impl.UserProfileModelImpl

class CallbackAdapter(
    val target: Any,
    val i: kotlin.Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? =
        when(i) {

            // Index 0 passes a focus flag to the title widget, and every index outside 0 to 3
            // reaches the final favorite-state branch.
            0 -> (target as FormWidgetTitle).notifyFocusLost(p1 as Boolean)

            1 -> when(val intent = p1 as ShipmentPrivateViewIntent) {
                is ShipmentPrivateViewIntent.Confirm -> {
                    // The cost may be null and is passed as is to target, treated as a function
                    // that takes an Int?.
                    intent.cost.let{ (target as kotlin.Function1<kotlin.Int?,kotlin.Unit>).invoke(it) }
                    Unit
                }
            }

            2 -> (target as FavoriteDeletedActivity).sendIntent(FavoriteDeletedViewIntent.FavoriteAdClick(p1 as Ad))

            3 -> DeletionActivity.showRequestError(target as DeletionActivity, p1 as Throwable)

            else -> UserProfileModelImpl.handleFavoriteState(target as UserProfileModelImpl, (p1 as FavoriteStateProvider))
        }

}
