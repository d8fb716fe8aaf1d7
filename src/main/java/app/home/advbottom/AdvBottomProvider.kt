/*
 * A factory whose get builds a different object on every call, chosen by value. 0 gives a banner
 * model over the source's ad view manager, 1 a legacy category filter, 2 the source's dispatcher
 * provider, and any other value a deep-link category toggle. The source is cast differently in
 * each case, so value and source type must match or get throws ClassCastException.
 */
package app.home.advbottom

import ads.source.AdViewManager
import renravel.AdInDisabledLegacyCategoriesToggle
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import categories.LegacyCategoryFilter
import categories.MacroCategoryRepository
import di.factories.MessageFactory
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.home.impl.widgets.advbottom.AdvBottomModelImpl
import it.subito.thread.impl.DefaultDispatcherProvider
import toggles.listing.DeepLinkResolverCategoryToggle

// The first constructor argument is accepted but not kept.
class AdvBottomProvider(owner: Any?, private val source: Provider3<*>, val value: Int) : Provider3<Any?> {

    /**
     * Nothing is cached. Cases 0, 1 and the default create a new object on each call, and case 2
     * reads the source again.
     */
    override fun get(): Any {
        return when(value) {
            0 -> AdvBottomModelImpl(source.get() as AdViewManager)
            // The source must be a MessageFactory whose get returns the toggle. A new category
            // repository is built on every call.
            1 -> LegacyCategoryFilter(legacyCategoryRepository = MacroCategoryRepository(), adInDisabledLegacyCategoriesToggle = (source as MessageFactory).get() as AdInDisabledLegacyCategoriesToggle)
            2 -> {
                val provider = (source as Provider2<*>).get() as DefaultDispatcherProvider
                Preconditions2.checkNotNull(provider)
                provider
            }
            else -> DeepLinkResolverCategoryToggle(overrideToggleProvider = NoOpToggleProvider, remoteToggleProvider = (source.get() as RemoteToggleProvider))
        }
    }

    /**
     * Always builds the banner model, value 0, over the banner pool's provider (`BannerManagerProvider` is one).
     */
    constructor(bannerManagerProvider: Provider3<*>) : this(null, bannerManagerProvider, 0)
}
