/*
 * Reads launch data for several screens, chosen by kind, from the object the fragment provider
 * returns, and serves it through the javax.inject Provider interface. Kinds 0 and 1 fail with
 * IllegalStateException when their value is missing, and kinds 2 and 4 tolerate absence. Kind 3
 * and the default branch return an object after a provided-value check. Every branch casts the
 * provided object to the type that kind expects.
 */
package app.intent2

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.listing.ui.SearchResultsFragment
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import it.subito.shipping.api.configuration.ShippingConfiguration
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment

class IntentExtrasProvider(
    private val _fragment: FragmentProvider<*>,
    val kind: Int,
) : javax.inject.Provider<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val activity: Activity = _fragment.get() as Activity
            checkNotNull(activity.intent.getStringExtra("key_token")) {
                "AccountActivationActivity was started without KEY_TOKEN"
            }
        }

        1 -> {
            val activity: ShippingComposeActivity = _fragment.get() as ShippingComposeActivity
            val bundle = activity.intent.extras
            // Throws when the intent has no extras, when the key is absent, or, below API 33, when
            // the parcelable is not a ShippingConfiguration.
            checkNotNull(
                bundle?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA_SHIPPING_CONFIGURATION", ShippingConfiguration::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("EXTRA_SHIPPING_CONFIGURATION") as? ShippingConfiguration
                    }
                }
            ) { "Shipping configuration not found" }
        }

        2 -> {
            val activity: NotificationReminderActivity = _fragment.get() as NotificationReminderActivity
            // Defaults to false both when the intent is null and when the flag is unset.
            activity.intent?.getBooleanExtra("shouldShowRequestPermission", false) ?: false
        }

        3 -> {
            val fragment: DraroDexFragment = _fragment.get() as DraroDexFragment
            // Requires the fragment to be attached to a TrxActivity; requireActivity throws if the
            // fragment is detached, and the cast throws for any other host.
            val scope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkProvided(scope)
            scope
        }

        4 -> {
            val fragment: SearchResultsFragment = _fragment.get() as SearchResultsFragment
            fragment.requireArguments().getString("deep_link_origin_url")
        }

        else -> {
            val fragment: QuasaRenPromoteFragment = _fragment.get() as QuasaRenPromoteFragment
            Preconditions2.checkProvided(fragment)
            fragment
        }
    }
}
