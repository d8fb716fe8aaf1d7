/*
 * Routes one argument to one of nine actions, chosen by the kind fixed at construction, so one
 * function object can stand in for several different callbacks. Each branch casts target and p1 to
 * the types it needs, so a wrong pairing fails with ClassCastException only when invoked. Branches
 * that only cause a side effect return Unit.
 */
package it.subito.addetail.impl.ui

import android.content.res.TypedArray

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent
import it.subito.makeprooffer.impl.ui.offer.OfferViewEffect
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.settings.billinginfo.impl.BillingInfoPresenter
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.DeletionDialogAction
import it.subito.userprofile.impl.UserProfileModelImpl

import androidx.compose.ui.focus.FocusManager

import ads2.Ad

import app.favorites.ErrorInfo

import kotlin.NoWhenBranchMatchedException

internal class ActionDispatcher(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        // Kinds 0 to 7 each have their own branch; any other value, negative ones included, falls
        // to the user-profile favorite handler.
        return when (kind) {
            0 -> BlocksLayout.readMarginAttribute(target as BlocksLayout, p1 as TypedArray)
            1 -> {
                (target as FocusManager).clearFocus()
                Unit
            }
            2 -> {
                (target as NativeCustomFormatAd).performClick(p1 as String)
                Unit
            }
            3 -> GeoAutocompletePresenter.handleError(target as GeoAutocompletePresenter, p1 as Throwable)
            4 -> {
                LastSavedSearchViewImpl.DEFAULT_STYLE
                (target as LastSavedSearchViewImpl).dispatchIntent(LastSavedSearchViewIntent.AdClick(p1 as Ad))
                Unit
            }
            // Only NavigateToThankYou is handled, by running target as a no-argument callback;
            // every other offer effect throws NoWhenBranchMatchedException.
            5 -> when (p1 as OfferViewEffect) {
                OfferViewEffect.NavigateToThankYou -> {
                    (target as () -> Unit).invoke()
                    Unit
                }
                else -> throw NoWhenBranchMatchedException()
            }
            6 -> {
                BillingInfoFragment.Companion
                ((target as BillingInfoFragment).presenter as BillingInfoPresenter).openTownsAutocomplete()
                Unit
            }
            7 -> DeletionActivity.handleEvent(target as DeletionActivity, p1 as DeletionDialogAction)
            else -> UserProfileModelImpl.handleFavorite(target as UserProfileModelImpl, p1 as ErrorInfo)
        }
    }
}
