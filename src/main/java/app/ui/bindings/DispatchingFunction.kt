/*
 * Routes one argument to one of eight handlers picked by kind: merging shops, setting up form
 * validation, handling a navigation result, reporting a location permission change, passing a
 * complaint email edit, building a text button, handing over a Hyperwallet error and dialing a
 * shop number. Each branch casts target and p1 to its own types, so the kind given at construction
 * fixes both what target must be and what callers may pass. Branches that only cause side effects
 * return Unit, while kind 0 returns the merged SearchResponse and kind 5 the new button.
 */
package app.ui.bindings

import addetail.blocks.FormValidationLambda
import addetail.blocks.InformativeFlowLambda
import addetail.blocks.ValidationLambdaV
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.billing.PrivateInfo
import app.core.Either
import app.adlist.IntentLauncher
import app.subscription.SubscriptionFetcher
import app.ui.listeners.ActionClickListener
import app.validation.ValidationBuilder
import app.validation.addField
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import it.subito.autocomplete.impl.fragment.AutocompleteViewIntent
import it.subito.common.ui.widget.CactusButton
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel
import it.subito.shops.api.models.ListingShops
import it.subito.shops.impl.contact.ShopContactActivity
import it.subito.transactions.impl.hyperwallet.HyperwalletError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DispatchingFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ShopsSearchManager.mergeShops(target as ShopsSearchManager, p1 as ListingShops)
            1 -> {
                val validation = p1 as ValidationBuilder
                val privateInfo = target as PrivateInfo
                // Registers name, surname and fiscal code on the builder, each paired with its own
                // validation lambda and numeric argument.
                validation.addField(privateInfo.name, ValidationLambdaV(1))
                validation.addField(privateInfo.surname, FormValidationLambda(2))
                validation.addField(privateInfo.fiscalCode, InformativeFlowLambda(2))
                Unit
            }

            2 -> SolraNorNg.onNavigationResult(target as SolraNorNg, p1 as SubscriptionFetcher.AccountType)
            3 -> {
                val state = p1 as AccessFineLocationState
                (target as AutocompleteFragment).dispatchIntent(AutocompleteViewIntent.OnPermissionChanged(state))
                Unit
            }

            4 -> {
                val email = p1 as String
                (target as ComplaintDescriptionViewModel).onViewIntent(
                    ComplaintDescriptionViewIntent.OnEmailChanged(email)
                )
                Unit
            }

            5 -> {
                val context = p1 as Context
                val button = CactusButton(context)
                // The text comes from a resource id, and the click listener is built from target
                // as a no-argument function together with the number 4.
                button.setText(2132018224)
                button.setSize(CactusButton.Size.LARGE)
                button.setType(CactusButton.Type.TEXT_ONLY)
                button.setStyle(CactusButton.Style.SOLID_LITE)
                button.setOnClickListener(ActionClickListener(target as Function0<Unit>, 4))
                button
            }

            6 -> {
                val error = p1 as HyperwalletError
                (target as l_2<Any>).resume(Either.Left(error))
                Unit
            }

            else -> {
                // Kinds 7 and above land here; the dial intent is built from phone as given, while
                // the copy fallback needs it to be non-null.
                val phone = p1 as String?
                val activity = target as ShopContactActivity
                // Falls back to copying the number when no dialer can be opened
                if (!IntentLauncher.tryStart(activity, Intent("android.intent.action.DIAL", Uri.parse("tel:$phone")))) {
                    activity.clipboard.copy(phone!!)
                    activity.clipboard.showCopiedMessage(activity.window.decorView, 2132017937)
                }
                Unit
            }
        }
    }
}
