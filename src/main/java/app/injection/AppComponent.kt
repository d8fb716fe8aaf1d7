package app.injection

import app.listeners.StringPairListener
import dagger.android.AndroidInjector
import dagger.internal.Provider
import it.subito.thread.api.DispatcherProvider
import push.NotificationIntentListener
import push.NotificationStartListener

/**
 * The app's dependency graph as the injectors of this package see it: each injector is handed the
 * component and reads what its target needs from it.
 */
abstract class AppComponent {

    /**
     * Injects an activity, fragment, service or receiver with the injector bound to its class.
     */
    abstract fun androidInjector(): AndroidInjector<Any>

    companion object {
        @JvmStatic
        fun getSelf(component: AppComponent): AppComponentImpl = component as AppComponentImpl

        /** The coroutine dispatchers. */
        @JvmStatic
        fun getNetworkModule(component: AppComponent): Provider<DispatcherProvider> = getSelf(component).dispatcherProvider

        /** Hands an opened notification's intent to the push services. */
        @JvmStatic
        fun getAccountRepository(component: AppComponent): Provider<NotificationIntentListener> =
            getSelf(component).notificationIntentListener

        /** Tells the push services that a notification's launch has been resolved. */
        @JvmStatic
        fun getSettingsStore(component: AppComponent): Provider<NotificationStartListener> =
            getSelf(component).notificationStartListener

        /** Tracks a deep link that opened the app and keeps its url for the session. */
        @JvmStatic
        fun getInboxNotifier(component: AppComponent): Provider<StringPairListener> = getSelf(component).launchTracker
    }
}
