/*
 * Provider whose index picks which object it returns. Indexes 0 to 3 each cast the factory to a
 * different provider type and wrap the value it gives. Every other index reads a property from an
 * activity. A factory that does not match its index throws ClassCastException when get is called.
 */
package app.preferences

import android.content.SharedPreferences
import activityprovider.ActivityProvider
import adv.toggles.CacheMaintenance
import app.address.Provider2
import app.address.Provider3
import app.factories.AdTypeArgProvider
import app.toggles.filters.CategorySelectionToggle
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.categoryselection.impl.CategoryEnabledCheckImpl
import it.subito.favorites.impl.settings.FavoritesProvider
import it.subito.messaging.impl.conversation.ConversationEntryPoint
import it.subito.messaging.impl.conversation.MessagingInteractorImpl
import it.subito.tracking.impl.referrals.InstallReferrerProviderImpl
import it.subito.tracking.impl.referrals.source.ReferralSource

class ServiceFactory(
    private val factory: Provider3<*>,
    @JvmField val index: Int
) : Provider2<Any?> {

    /**
     * A new object is built on every call for indexes 0 to 3.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val sharedPreferences = (factory as AdTypeArgProvider).get() as SharedPreferences
                UserPreferences(sharedPreferences)
            }

            1 -> {
                val categorySelectionToggle = (factory as CacheMaintenance).get() as CategorySelectionToggle
                CategoryEnabledCheckImpl(categorySelectionToggle)
            }

            2 -> {
                // Only this branch uses the factory without narrowing its type first.
                val conversationEntryPoint = factory.get() as ConversationEntryPoint
                MessagingInteractorImpl(conversationEntryPoint)
            }

            3 -> {
                val referralSource = (factory as FavoritesProvider).get() as ReferralSource
                InstallReferrerProviderImpl(referralSource)
            }

            else -> {
                val activity = (factory as ActivityProvider).get() as RenbeToActivity
                // Returns the activity property's own value rather than a newly built service.
                activity.adinFashionBrandFieldEnabled
            }
        }
    }
}
