/*
 * Resolves one of four objects by kind from a single wrapped provider, which must be of the type
 * that branch casts to. Kind 0 views the badge manager as a FavoriteSellersBadgeManager. Kind 1
 * builds an AdSenseViewFactory from resources, and kind 2 wraps a PlacesClient in PlacesApiImpl.
 * Any other value builds a ServicePointRepositoryImpl over ProximityApi. The secondary
 * constructors fix the kind that matches the provider they accept, so kinds 1 and 2 come only
 * through the primary constructor.
 */
package app.providers.features

import app.address.Provider2 as Provider
import app.providers7.AppServiceProvider
import app.transactions.dto.ProximityApi
import app.transactions.mapping.TransactionExceptionMapper
import app.transactions.mapping.TransactionMapperModule
import badge.BadgeManagerImpl
import badge.BadgeProvider
import com.google.android.libraries.places.api.net.PlacesClient
import favorites.badge.FavoriteSellersBadgeManager
import it.subito.adv.impl.banners.adsense.AdSenseViewFactory
import it.subito.autocomplete.impl.data.PlacesApiImpl
import it.subito.transactions.impl.common.repositories.ServicePointRepositoryImpl
import providers4.ClientProvider
import resources.ResourcesProvider
import providers6.ApiServiceProvider

class AdsProvider(
    private val provider: Provider<*>,
    val kind: Int,
) : Provider<Any?> {

    /**
     * Fixes kind 3, which lands in the else branch.
     */
    constructor(apiServiceProvider: ApiServiceProvider, mapperModule: TransactionMapperModule) : this(apiServiceProvider, 3)

    constructor(module: FenlaToModule, badgeProvider: BadgeProvider) : this(badgeProvider, 0)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // Two casts: the badge provider must return a BadgeManagerImpl that is also a
                // FavoriteSellersBadgeManager, or a ClassCastException is thrown.
                val badgeManager = (provider as BadgeProvider).get() as BadgeManagerImpl
                badgeManager as FavoriteSellersBadgeManager
            }
            1 -> {
                val resourcesProvider = (provider as AppServiceProvider).get() as ResourcesProvider
                AdSenseViewFactory(resourcesProvider)
            }
            2 -> {
                val client = (provider as ClientProvider).get() as PlacesClient
                PlacesApiImpl(client)
            }
            else -> {
                val proximityApi = (provider as ApiServiceProvider).get() as ProximityApi
                // Each get() builds a new mapper and a new repository.
                val mapper = TransactionExceptionMapper()
                ServicePointRepositoryImpl(proximityApi, mapper)
            }
        }
    }
}
