/*
 * Supplies a dependency by kind: 0 returns the activity intent's USER_ID, 1 builds
 * SanitizeAdSearchUseCaseImpl from a DispatcherProvider, and any other kind builds
 * TmxSessionIdProviderImpl over a Preferences DataStore.
 */
package it.subito.phoneverificationwidget.di

import activities.PhoneVerificationWidgetActivityProvider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.search.impl.SanitizeAdSearchUseCaseImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.threatmetrix.impl.TmxSessionIdProviderImpl
import threading.DispatcherProviderFactory

/**
 * Builds one of several dependencies, chosen by [kind].
 */
class UserIdFactory(
    private val provider: dagger.internal.Provider<*>,
    val kind: Int
) : dagger.internal.Factory<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? = when (kind) {
        0 -> {
            val activity = (provider as PhoneVerificationWidgetActivityProvider).get() as PhoneVerificationWidgetActivity
            // A missing USER_ID is fatal and throws IllegalStateException, while the TOKEN factory
            // lets null through.
            activity.intent.getStringExtra("USER_ID")
                ?: throw IllegalStateException("PhoneVerificationWidgetActivity was started without USER_ID")
        }
        1 -> {
            val dispatcherProvider = (provider as DispatcherProviderFactory).get() as DispatcherProvider
            SanitizeAdSearchUseCaseImpl(dispatcherProvider)
        }
        else -> {
            // Generics are erased, so this cast only checks for a DataStore; a store with another
            // value type passes here and fails only when used, which is why the unchecked warning
            // is suppressed.
            val store = provider.get() as DataStore<Preferences>
            TmxSessionIdProviderImpl(store)
        }
    }
}
