/*
 * Builds one of three dependencies, chosen by switchId, from a wrapped provider cast to the type
 * each case expects. Id 0 yields a router built on the application context, and id 1 wraps the
 * messaging conversations repository. Any other id reads the authentication source from the phone
 * verification activity's intent. A provider whose runtime type does not fit the chosen case
 * throws ClassCastException on the cast.
 */
package it.subito.selvora.impl

import android.app.Activity
import android.os.Build
import app.preconditions.Preconditions2
import app.address.Provider2
import app.di2.SwitchingProvider
import app.injection.ContextProvider
import app.messaging.MessagingConversationsRepositoryProvider
import it.subito.login.api.AuthenticationSource
import it.subito.messaging.impl.networking.MessagingConversationsRepositoryImpl
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity

// Builds the dependency selected by switchId.
class ProviderFactory(private val provider: Provider2<*>, val switchId: Int) : Provider2<Any?> {
    override fun get(): Any? {
        when (switchId) {
            0 -> {
                val applicationContext = (provider as ContextProvider).get()
                return SelvoRaRouterImpl(applicationContext)
            }
            1 -> {
                val conversationsRepository = (provider as MessagingConversationsRepositoryProvider).get()
                return MessagingConversationsRepositoryImpl(conversationsRepository)
            }
            else -> {
                val activity: Activity = (provider as SwitchingProvider).get() as PhoneVerificationWidgetActivity
                val intent = activity.intent
                // From API 33 the class-typed getSerializableExtra is used; older levels use the
                // untyped call with a safe cast, so a value of another type becomes null. In both
                // cases a missing or mismatched extra falls back to AuthenticationSource.DEFAULT.
                val source = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("AUTHENTICATION_SOURCE", AuthenticationSource::class.java)
                } else {
                    intent.getSerializableExtra("AUTHENTICATION_SOURCE") as? AuthenticationSource
                } ?: AuthenticationSource.DEFAULT
                Preconditions2.checkNotNullFromProvides(source)
                return source
            }
        }
    }
}
