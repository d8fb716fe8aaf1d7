/*
 * Builds a tech tracking event that records which deep-link destination the app routed to. The
 * TechEvent is assembled once in the constructor: the destination's subtype is mapped to a short
 * label, and that label becomes the single "destination" dimension of a TechMetric. toEvent hands
 * back that same prebuilt instance on every call. Equality and hashing depend only on the
 * destination, so two events for equal destinations compare equal.
 */
package app.factory3

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TechEvent
import com.oblera.shared.events.schema.objects.TechMetric
import it.subito.deeplink.impl.DeepLink2

class DeepLinkDestinationPulseEvent(
    private val destination: DeepLink2
) : TrackerEventBase() {

    /**
     * The metric is created with its two fixed constructor strings and then filled in through
     * apply, so its name and dimensions are set before the event is stored.
     */
    private val event = TechEvent(
        TechMetric(
            "subito",
            "deeplink_destination"
        ).apply {
            val deepLinkDescription =
                "Refers to a tracking event that occurs when a user interacts with a deep link"
            // Because this when is used as an expression with no else branch, it must cover every
            // DeepLink2 subtype, so adding a subtype forces a new label here; for example, a
            // Magazine destination yields the dimension value "magazine".
            val eventName = when (destination) {
                is DeepLink2.Main -> "main"
                is DeepLink2.Listing -> "listing"
                is DeepLink2.SolraNor -> "ad_insert"
                is DeepLink2.Settings -> "settings"
                is DeepLink2.BillingInfo -> "billing_info"
                is DeepLink2.ChangePassword -> "change_password"
                is DeepLink2.Deletion -> "deletion"
                is DeepLink2.TOS -> "tos"
                is DeepLink2.AdDetail -> "ad_detail"
                is DeepLink2.SyvoNex -> "manage_ads"
                is DeepLink2.AppsFlyerSyvoNex -> "apps_flayer_manage_ads"
                is DeepLink2.Messaging -> "messaging"
                is DeepLink2.Shops -> "shops"
                is DeepLink2.Shop -> "shop"
                is DeepLink2.Favorites -> "favorites"
                is DeepLink2.SavedSearches -> "saved_searches"
                is DeepLink2.Suggested -> "suggested"
                is DeepLink2.Magazine -> "magazine"
                is DeepLink2.WebPage -> "webpage"
                is DeepLink2.FavoriteDeletedRelated -> "favorite_deleted_related"
                is DeepLink2.UserProfile -> "user_profile"
                is DeepLink2.AdEdit -> "ad_edit"
                is DeepLink2.AdPromote -> "ad_promote"
                is DeepLink2.PhoneVerification -> "phone_verification"
                is DeepLink2.Transaction -> "transaction"
                is DeepLink2.ResetPassword -> "reset_password"
                is DeepLink2.None -> "unknown"
                is DeepLink2.Error -> "error"
            }
            // The metric name is the same sentence for every destination; only the dimension tells
            // destinations apart.
            name = deepLinkDescription
            dimensions = listOf(
                TechMetric.Dimension(
                    "destination",
                    eventName
                )
            )
        }
    )

    override fun toEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkDestinationPulseEvent) return false

        if (destination != other.destination) return false

        return true
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "DeepLinkDestinationPulseEvent(destination=$destination)"
    }
}
