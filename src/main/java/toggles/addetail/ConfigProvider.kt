package toggles.addetail

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import ad.toggles.InfoLinksToggle
import app.util2.Supplier
import javax.inject.Provider
import toggles.home.VerticalsCategorySelectionToggle
import transactions.toggles.BrameLinConfigToggle

/**
 * The injectors' switching provider of remote config toggles: on each get(), [id] 0 builds a new
 * [MakeAnOfferConfigToggle] (the ad detail's contact actions) and [id] 1 a new
 * [VerticalsCategorySelectionToggle], [id] 2 a new [InfoLinksToggle] (the seller's KYC links) and [id] 3 a new
 * [BrameLinConfigToggle] (the buyer protection modal), from the remote toggles and the override provider
 * (ConstantProviderC).
 */
class ConfigProvider(
    private val overrideToggleProvider: Provider<*>,
    private val remoteToggleProvider: Provider<*>,
    val id: Int,
) : Supplier<Any> {
    override fun get(): Any = when (id) {
        0 -> MakeAnOfferConfigToggle(
            overrideToggleProvider.get() as NoOpToggleProvider,
            remoteToggleProvider.get() as RemoteToggleProvider,
        )
        1 -> VerticalsCategorySelectionToggle(
            overrideToggleProvider.get() as NoOpToggleProvider,
            remoteToggleProvider.get() as RemoteToggleProvider,
        )
        2 -> InfoLinksToggle(
            overrideToggleProvider.get() as NoOpToggleProvider,
            remoteToggleProvider.get() as RemoteToggleProvider,
        )
        3 -> BrameLinConfigToggle(
            overrideToggleProvider.get() as NoOpToggleProvider,
            remoteToggleProvider.get() as RemoteToggleProvider,
        )
        else -> throw AssertionError(id)
    }
}
