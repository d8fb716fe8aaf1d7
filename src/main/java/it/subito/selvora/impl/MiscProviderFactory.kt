/*
 * Builds one of several dependencies, chosen by switchId. get() casts the wrapped provider to the
 * type that case expects, reads its value, and builds or extracts the result from it. Ids 0 to 2
 * yield a results-count repository, the TOKEN string from the phone verification activity's
 * intent, and a sign-up router; every other id goes to the sign-in blocker branch. A provider
 * whose runtime type does not match the selected case makes the cast throw ClassCastException.
 */
package it.subito.selvora.impl

import app.address.Provider2
import app.datasource.ItemDataSourceRepositoryProvider
import app.di2.SwitchingProvider
import app.injection.AppModule
import app.injection.ContextProvider
import deeplink.resolution.ServiceProvider
import feature.toggles.FeatureFlags
import featuretoggles.SignInBlockerToggle
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.signup.impl.SignUpRouterImpl

// Builds the dependency selected by switchId.
class MiscProviderFactory(private val provider: Provider2<*>, val switchId: Int) : Provider2<Any?> {

    /**
     * Always selects switchId 3, which lands in the else branch, where a ServiceProvider is the
     * type expected.
     */
    constructor(provider: ServiceProvider, module: AppModule) : this(provider, 3)

    override fun get(): Any?  {
        when (switchId) {
            0 -> {
                val repository = (provider as ItemDataSourceRepositoryProvider).get()
                return ResultsCountRepositoryImpl(repository)
            }
            1 -> {
                val activity = (provider as SwitchingProvider).get() as PhoneVerificationWidgetActivity
                // getStringExtra returns null when the intent has no TOKEN extra.
                return activity.getIntent().getStringExtra("TOKEN")
            }
            2 -> {
                val applicationContext = (provider as ContextProvider).get()
                return SignUpRouterImpl(applicationContext)
            }
            else -> {
                val signInBlockerToggle = (provider as ServiceProvider).get() as SignInBlockerToggle
                val enabled = false
                return enabled && !FeatureFlags.evaluate(signInBlockerToggle)
            }
        }
    }
}
