/*
 * Builds one object per get call, picked by the index fixed at construction, using the stored
 * provider as its only dependency source. Index 0 creates an app update manager from a Context, 1
 * a night settings model, 2 a transaction use case with a new exception mapper, and any other
 * index an ad-params toggle. Branches 1, 2 and the fallback construct a new instance on every
 * call. The provider must supply the type its branch casts to, or the cast throws
 * ClassCastException.
 */
package app.factory2

import android.content.Context
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ad.events.InstanceProvider
import app.injection.ContextProvider
import app.toggle.Toggleable
import app.transactions.mapping.TransactionExceptionMapper
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.night.impl.settings.NightSettingsModelImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import toggles.addetail.AdParamsFeaturesToggle
import transactions.networking.P2pTransactionApi

class ServiceFactory : Provider2<Any?> {
    private val index: Int
    private val provider: Provider2<*>

    // The second argument is accepted but not kept.
    constructor(index: Int, ignoredProvider: Provider2<*>, provider: InstanceProvider) {
        this.index = index
        this.provider = provider
    }

    constructor(provider: Provider2<*>, index: Int) {
        this.index = index
        this.provider = provider
    }

    override fun get(): Any? {
        return when (index) {
            0 -> {
                // Index 0 needs the provider itself to be a ContextProvider, not just to supply
                // one.
                val contextProvider = provider as ContextProvider
                val context = contextProvider.get() as Context

                val manager = AppUpdateManagerFactory.create(context)
                Preconditions2.checkNotNull(manager)
                manager
            }

            1 -> {
                val config = provider.get() as Toggleable

                NightSettingsModelImpl(config)
            }

            2 -> {
                val exceptionMapper = TransactionExceptionMapper()

                val service = provider.get() as P2pTransactionApi
                GetTransactionUseCaseImpl(exceptionMapper, service)
            }

            else -> {
                // Any index other than 0, 1 or 2, negatives included, ends here, so an
                // out-of-range index yields a toggle instead of an error.
                AdParamsFeaturesToggle(NoOpToggleProvider, provider.get() as RemoteToggleProvider)
            }
        }
    }
}
