/*
 * Provides a SessionManager, a DefaultBillingInfoRepository or an AdInLegacyRouterImpl from one
 * source provider. The AppConfig constructor fixes selector 0, which returns the SessionManager
 * after a null check. The other constructor takes the selector, where 1 builds a billing
 * repository and any other value builds the router. Those two branches cast source to
 * BillingInfoServiceProvider or ContextProvider, so the factory passed in must be of that kind.
 */
package app.mellatec.provider

import android.content.Context
import app.injection.ContextProvider
import billinginfo.BillingInfoServiceProvider
import it.subito.adin.legacy.impl.router.AdInLegacyRouterImpl
import it.subito.settings.billinginfo.impl.domain.BillingInfoService
import it.subito.settings.billinginfo.impl.domain.DefaultBillingInfoRepository
import session2.SessionManager

class RouterFactory : dagger.internal.Factory<Any> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val source: dagger.internal.Provider<*>

    constructor(source: dagger.internal.Factory<*>, providerInt: Int) {
        this.providerInt = providerInt
        this.source = source
    }

    constructor(module: AppConfig, sessionProvider: dagger.internal.Provider<*>) {
        providerInt = 0
        this.source = sessionProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val sessionHandler = source.get() as SessionManager
                dagger.internal.Preconditions.checkNotNullFromProvides(sessionHandler)
                return sessionHandler
            }
            1 -> {
                // If source is not a BillingInfoServiceProvider, this throws ClassCastException
                // before any service is fetched.
                val service = (source as BillingInfoServiceProvider).get() as BillingInfoService
                return DefaultBillingInfoRepository(service)
            }
            else -> {
                val context = (source as ContextProvider).get() as Context
                // The router is built straight from the Context, and a new instance is created on
                // each call.
                return AdInLegacyRouterImpl(context)
            }
        }
    }
}
