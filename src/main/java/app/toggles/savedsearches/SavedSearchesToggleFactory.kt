/*
 * Supplies objects through one get method whose branch is chosen by an integer id fixed at
 * construction. Each branch reads a value from the stored Provider and casts it to the type it
 * needs. Ids 0 to 4 produce a saved-searches toggle, tracking-session preferences, a night-mode
 * style provider, a user id string and a payment repository; any other id produces a home-refresh
 * toggle. A Provider value of the wrong type makes get throw ClassCastException. Nothing is cached
 * here, so each call repeats the lookup and construction.
 */
package app.toggles.savedsearches

import android.app.Activity
import android.content.Context
import app.toggle.NightModeProvider
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.TransactionExceptionMapper
import app.util2.Supplier as BindingSupplier
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.adv.impl.banners.adsense.NightModeStyleIdProvider
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import payment.networking.PaymentApi
import toggles.home.HomeRefreshToggle
import javax.inject.Provider

// Builds one of several bindings, selected by id.
class SavedSearchesToggleFactory : BindingSupplier<Any> {
    val id: Int
    private val source: Provider<*>

    constructor(provider: Provider<*>, id: Int) {
        this.id = id
        source = provider
    }

    /**
     * The module argument is not kept; only provider and id are stored.
     */
    constructor(module: Any?, provider: Provider<*>, id: Int) {
        this.id = id
        source = provider
    }

    /**
     * Always selects id 4, so get builds a PaymentRepositoryImpl from albumFactory's value;
     * exceptionMapper is not stored.
     */
    constructor(albumFactory: Provider<*>, exceptionMapper: ErrorMapper) {
        id = 4
        source = albumFactory
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Both toggle branches pass the NoOpToggleProvider object as the override
                // provider.
                val overrideToggleProvider = NoOpToggleProvider
                val remoteToggleProvider = source.get() as RemoteToggleProvider
                SavedSearchesToggle(overrideToggleProvider, remoteToggleProvider)
            }
            // Opens the preferences file in private mode.
            1 -> (source.get() as Context).getSharedPreferences("it.subito.tracking.session", Context.MODE_PRIVATE)
            2 -> {
                val nightModeProvider = source.get() as NightModeProvider
                NightModeStyleIdProvider(nightModeProvider)
            }
            3 -> {
                // Throws ClassCastException if the provider yields any other kind of activity.
                val activity: Activity = source.get() as PhoneVerificationWidgetActivity
                // Throws IllegalStateException when the launching intent has no USER_ID extra, so
                // this branch never returns null.
                activity.intent.getStringExtra("USER_ID")
                    ?: throw IllegalStateException("PhoneVerificationWidgetActivity was started without USER_ID")
            }
            4 -> {
                val paymentApi = source.get() as PaymentApi
                // Each call creates a new TransactionExceptionMapper for the repository.
                val transactionMapper = TransactionExceptionMapper()
                PaymentRepositoryImpl(paymentApi, transactionMapper)
            }
            else -> {
                val overrideToggleProvider = NoOpToggleProvider
                val remoteToggleProvider = source.get() as BooleanRemoteToggleProvider
                // HomeRefreshToggle takes the remote provider first and the override provider
                // second, the reverse of SavedSearchesToggle's parameter order.
                HomeRefreshToggle(remoteToggleProvider, overrideToggleProvider)
            }
        }
    }
}
