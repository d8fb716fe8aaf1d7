package transactions.toggles

import app.util2.Supplier
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import javax.inject.Provider
import toggles.home.SellerWidgetToggle

/**
 * The injectors' provider of the home seller widget toggle: each get() builds a new
 * [SellerWidgetToggle] from the remote toggles and the override provider (ConstantProviderC).
 */
class SellerRepository(
    private val remoteToggleProvider: Provider<*>,
    private val overrideToggleProvider: Provider<*>,
) : Supplier<SellerWidgetToggle> {
    override fun get(): SellerWidgetToggle = SellerWidgetToggle(
        overrideToggleProvider.get() as NoOpToggleProvider,
        remoteToggleProvider.get() as RemoteToggleProvider,
    )
}
