/*
 * Provider whose result is chosen by providerId. Id 0 gives the FirebaseAnalytics instance for the
 * supplied context, id 1 gives an AdvertiserSeniorityFormatterImpl for that context, and any other
 * id gives a NativeResetPasswordToggle built from a boolean remote toggle provider.
 */
package providers7

import android.content.Context
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import app.providers2.ConstantProviderA
import app.util2.Supplier
import com.google.firebase.analytics.FirebaseAnalytics
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.common.ui.formatters.AdvertiserSeniorityFormatterImpl
import it.subito.toggles.NativeResetPasswordToggle

class ServiceFactory : Provider2<Any?> {
    val providerId: Int
    private val delegate: Supplier<*>?

    constructor(contextProvider: ContextProvider, providerId: Int) {
        this.providerId = providerId
        delegate = contextProvider
    }

    /**
     * The constant provider is dropped, and this constructor always sets providerId 2, so get
     * takes the toggle branch.
     */
    constructor(constantProvider: ConstantProviderA?, delegate: Supplier<*>?) {
        providerId = 2
        this.delegate = delegate
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val instance = FirebaseAnalytics.getInstance(
                    (delegate as ContextProvider).get() as Context
                )
                // The analytics instance is passed to Preconditions2.checkNotNull before it is
                // returned.
                Preconditions2.checkNotNull(instance)
                instance
            }
            1 -> AdvertiserSeniorityFormatterImpl((delegate as ContextProvider).get() as Context)
            else -> NativeResetPasswordToggle(
                delegate!!.get() as BooleanRemoteToggleProvider, NoOpToggleProvider
            )
        }
    }
}
