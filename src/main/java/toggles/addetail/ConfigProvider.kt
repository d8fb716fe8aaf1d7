package toggles.addetail

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import app.util2.Supplier
import javax.inject.Provider
import toggles.home.VerticalsCategorySelectionToggle

/**
 * The injectors' switching provider of remote config toggles: [id] 1 builds a new
 * [VerticalsCategorySelectionToggle] from the remote toggles and the override provider
 * (ConstantProviderC) on each get().
 */
class ConfigProvider(
    private val overrideToggleProvider: Provider<*>,
    private val remoteToggleProvider: Provider<*>,
    val id: Int,
) : Supplier<Any> {
    override fun get(): Any = when (id) {
        1 -> VerticalsCategorySelectionToggle(
            overrideToggleProvider.get() as NoOpToggleProvider,
            remoteToggleProvider.get() as RemoteToggleProvider,
        )
        else -> throw AssertionError(id)
    }
}
