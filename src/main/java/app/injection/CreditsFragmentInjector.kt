/*
 * Injects a CreditsFragment with a CreditsPresenter, analytics, a configuration value, a custom
 * tabs controller and an InfoLinksToggle. The configuration comes from a provider that is built
 * once in init and then cached. Every other value is fetched from AppComponent on each inject
 * call.
 */
package app.injection

import app.menu.support.CreditsPresenter
import dagger.android.AndroidInjector
import transactions.toggles.ServiceTermsToggle
import app.factory2.SettingsFactory
import ad.toggles.InfoLinksToggle
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import feature.toggles.BooleanRemoteToggleProvider
import app.intents2.IntentProvider
import it.subito.credits.impl.CreditsFragment
import feature.toggles.NoOpToggleProvider

internal class CreditsFragmentInjector(
    private val component: AppComponent,
    private val fragment: CreditsFragment
) : AndroidInjector<Any?> {
    private val configurationProvider: Provider<*>

    init {
        // DoubleCheck caches the first value SettingsFactory returns, so repeated inject calls on
        // this injector share one configuration object, which is cast to IntentProvider where it
        // is used. Another injector instance builds its own.
        configurationProvider = DoubleCheck.provider(
            SettingsFactory(
                AppComponent.settingsModule(
                    component
                ),
                1
            )
        )
    }

    override fun inject(arg: Any?) {
        val instance = arg as CreditsFragment
        instance.versionName = "8.43.1"
        // ServiceTermsToggle needs the remote toggle provider to be a BooleanRemoteToggleProvider.
        // Any other type throws ClassCastException after versionName has already been set.
        instance.presenter = CreditsPresenter(
            fragment,
            AppComponent
                .trackerProvider(
                    component
                )
                .get(),
            ServiceTermsToggle(
                AppComponent.getRemoteToggleProvider(
                    component
                )
                    .get() as BooleanRemoteToggleProvider
            ),
            AppComponent.consentManager(component)
        )

        instance.analytics = AppComponent.analyticsTrackerProvider(component).get()
        instance.configuration = configurationProvider.get() as IntentProvider
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        instance.tabsController =
            AppComponent.getCustomTabsControllerFactory(component).createForLifecycle(fragment.requireContext(), fragment)
        instance.infoLinksToggle = InfoLinksToggle(
            NoOpToggleProvider,
            AppComponent.getRemoteToggleProvider(
                component
            )
                .get()
        )
    }
}
