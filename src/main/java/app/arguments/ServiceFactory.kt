/*
 * Builds a new mapper, builder or view model on every get() call, picking the type by kind and
 * filling its constructor from the two held providers. The last three secondary constructors fix
 * kind for their dependency sets (1, 0 and 4). The first secondary constructor takes kind from the
 * caller and is the only one that can set kinds 2 and 3. Each branch casts first and second to the
 * provider types it expects, so a kind paired with other providers throws a ClassCastException.
 */
package app.arguments

import android.content.Context
import app.address.Provider2
import app.ads2.BannerRepository
import app.di.providers.ComplaintAdProvider
import app.home.advbottom.AdvBottomProvider
import app.injection.ContextProvider
import app.providers7.AppServiceProvider
import app.toggle.NightModeProvider
import app.util2.Supplier
import adv.toggles.ActivityStarter
import adv.toggles.AdSenseNewChannelsToggle
import ad.targeting.TargetingAttributesFactory
import ad.targeting.TargetingProvider
import mivevio.MiveVioDataMapper
import common.ErrorMapper
import common.VerticalInteractor
import it.subito.adv.impl.banners.adsense.AdSenseChannelBuilder
import it.subito.categoryselection.impl.CategoryListBuilder
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel
import it.subito.home.impl.widgets.carousel.CarouselElementsMapper
import it.subito.thread.api.DispatcherProvider
import modules.CategorySelectionModule
import resources.ResourcesProvider
import toggles.home.CarouselProvider
import toggles.home.CarouselToggle

class ServiceFactory private constructor(
    val kind: Int,
    private val first: Provider2<*>,
    private val second: Supplier<*>,
) : Provider2<Any?> {
    /**
     * The arguments are reordered into the primary order: kind first, then the AppServiceProvider
     * as first and the factory as second.
     */
    constructor(provider: AppServiceProvider, factory: Provider2<*>, kind: Int) : this(kind, provider, factory)
    constructor(dispatcherProvider: AdvBottomProvider, errorMapper: ErrorMapper, complaintAdProvider: ComplaintAdProvider) : this(1, dispatcherProvider, complaintAdProvider)
    constructor(stepAlignment: StepAlignment, resourcesProvider: AppServiceProvider, contextProvider: ContextProvider) : this(0, resourcesProvider, contextProvider)
    constructor(targetingProvider: TargetingProvider, bannersProvider: Supplier<*>, errorMapper: ErrorMapper) : this(4, targetingProvider, bannersProvider)

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val r = (first as AppServiceProvider).get() as ResourcesProvider
                val c = (second as ContextProvider).get() as Context
                CategorySelectionModule
                return CategoryListBuilder(c, r)
            }
            1 -> {
                val d = (first as AdvBottomProvider).get() as DispatcherProvider
                // A fresh VerticalInteractor is created here instead of being taken from a
                // provider, so each view model gets its own instance.
                val vi = VerticalInteractor()
                val ad = (second as ComplaintAdProvider).get() as ComplaintAd
                return ComplaintSentViewModel(d, vi, ad)
            }
            2 -> {
                val n = (first as AppServiceProvider).get() as NightModeProvider
                // In this branch second must be an ActivityStarter whose get() yields the AdSense
                // channels toggle.
                val t = (second as ActivityStarter).get() as AdSenseNewChannelsToggle
                return AdSenseChannelBuilder(n, t)
            }
            3 -> {
                val n = (first as AppServiceProvider).get() as NightModeProvider
                val t = (second as CarouselProvider).get() as CarouselToggle
                return CarouselElementsMapper(n, t)
            }
            else -> {
                // Any kind outside 0 to 3 lands here, not only 4. Here second is read through
                // Supplier without a narrower cast.
                val t = (first as TargetingProvider).get() as TargetingAttributesFactory
                val br = second.get() as BannerRepository
                val vi = VerticalInteractor()
                return MiveVioDataMapper(t, br, vi)
            }
        }
    }
}
