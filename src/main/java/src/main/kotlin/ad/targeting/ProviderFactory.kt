/*
 * Builds one dependency per get call, picked by index, from two collaborators whose values are
 * fetched and cast as each branch requires. Every call constructs a new instance, and nothing is
 * cached. The secondary constructor fixes index 6, so sourceProvider feeds
 * BooleanRemoteToggleProvider and packagePickerProvider feeds FashionBrandAbExperiment in the
 * default branch.
 */
package ad.targeting

import renravel.AdInExperimentToggle
import app.address.Provider2
import app.address.Provider3
import app.api.CategoryFeedApi
import app.config3.RequestFactory
import app.factory.PackagePickerProvider
import app.features.di.FakeDoorPaidOptionExperimentToggle
import app.features.di.FakeDoorPaidOptionGroupToggle
import app.features.di.FeatureProvider
import app.features.di.LoginProvider
import app.providers2.ConstantProviderA
import app.providers2.SubscriptionProvider
import app.provider2.FashionBrandAbExperiment
import app.tracking.event.Tracker2
import app.util2.Supplier
import category.ItemStore
import deletion.networking.DeletionApi
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.HoustonTracker
import feature.toggles.NoOpToggleProvider
import it.subito.account.impl.repository.DependencyProvider
import it.subito.adevintarecommender.impl.FenveDexApi
import it.subito.adevintarecommender.impl.RetrieveFenveDexUseCaseImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselPresenter
import it.subito.selvora.impl.repository.FilterRepositoryImpl
import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfoMapper
import it.subito.settings.deletion.impl.DeletionDataSourceImpl
import it.subito.thread.api.DispatcherProvider
import transactions.di2.BuyerPurchaseCancellationProvider

class ProviderFactory(
    private val source: Any?,
    private val provider: Provider3<*>,
    private val index: Int,
) : Provider2<Any?> {

    // The first argument is not used; this factory always builds the default case.
    constructor(
        constantProvider: ConstantProviderA,
        sourceProvider: Provider3<*>,
        packagePickerProvider: PackagePickerProvider,
    ) : this(sourceProvider, packagePickerProvider, 6)

    override fun get(): Any? {
        // If source or provider does not match the types a branch casts to, get throws
        // ClassCastException, and any index outside 0..5 builds AdInExperimentToggle.
        return when (index) {
            // The source is passed itself as the publisher-id provider, and only provider.get() is
            // called here.
            0 -> AdRequestTargeting((source as DependencyProvider), provider.get() as RequestFactory)
            // This branch ignores source and uses only the provider's value as the deletion API.
            1 -> DeletionDataSourceImpl((provider as BuyerPurchaseCancellationProvider).get() as DeletionApi)
            // The group toggle comes from source and the experiment toggle from provider, so
            // swapping them breaks the casts.
            2 -> TalviTecGroupInfoMapper(
                (source as FeatureProvider).get() as FakeDoorPaidOptionGroupToggle,
                (provider as LoginProvider).get() as FakeDoorPaidOptionExperimentToggle,
            )
            // The source must be a Provider3 that yields the API, and provider must yield the
            // dispatcher provider.
            3 -> {
                val api = (source as Provider3<*>).get() as FenveDexApi
                val coroutineContextProvider = provider.get() as DispatcherProvider
                RetrieveFenveDexUseCaseImpl(api, coroutineContextProvider)
            }
            // The tracker comes from a Supplier source and the Houston tracker from a
            // SubscriptionProvider.
            4 -> PromoteCarouselPresenter(
                (source as Supplier<*>).get() as Tracker2,
                (provider as SubscriptionProvider).get() as HoustonTracker,
            )
            // The category feed API comes from source and the item store from provider.
            5 -> {
                val categoryFeedApi = (source as Provider3<*>).get() as CategoryFeedApi
                val itemStore = provider.get() as ItemStore
                FilterRepositoryImpl(categoryFeedApi, itemStore)
            }
            else -> AdInExperimentToggle(
                NoOpToggleProvider,
                (source as Provider3<*>).get() as BooleanRemoteToggleProvider,
                provider.get() as FashionBrandAbExperiment,
            )
        }
    }
}
