package app.injection

import android.app.Application
import app.adin.config.getPreferences
import app.factory3.DeepLinkUrlSession
import app.factory3.DeepLinkUrlTracker
import app.listeners.StringPairListener
import app.tracking.event.Tracker2
import app.providers7.NightModeInitializer
import app.providers7.NightModeRepository
import app.toggles.InitializerConfigurationToggle
import appstartup.AppStartupObserver
import com.google.common.collect.ImmutableSet
import dagger.android.AndroidInjector
import events.EventBroadcaster
import feature.toggles.NoOpToggleProvider
import it.subito.login.impl.passwordexpired.PasswordExpiredActivity
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import notification.NotificationIntentHandler
import notification.NotificationStartHandler
import push.NotificationIntentListener
import push.NotificationStartListener
import push.PushNotificationsContract
import javax.inject.Provider
import workmanager.WorkManagerInitializer

/**
 * The component of the running app, built once by the Application.
 */
class AppComponentImpl(val application: Application) : AppComponent() {

    /**
     * The provider of the injector factory of each injectable class (the switching providers of
     * this package). A class comes in here when its injector builds.
     */
    private val injectorFactories: Map<Class<*>, Provider<*>> = mapOf(
        PasswordExpiredActivity::class.java to Provider { PasswordExpiredInjectorFactory() },
    )

    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
    val dispatcherProvider = dagger.internal.Provider { dispatchers }

    /** The push services told of opened notifications (the Knocker push manager joins when it builds). */
    private val pushNotifications: Set<PushNotificationsContract> = emptySet()
    val notificationIntentListener =
        dagger.internal.Provider<NotificationIntentListener> { NotificationIntentHandler(pushNotifications) }
    val notificationStartListener =
        dagger.internal.Provider<NotificationStartListener> { NotificationStartHandler(pushNotifications) }

    /** Hands each event to the event consumers (none builds yet). */
    val tracker: Tracker2 = EventBroadcaster(emptySet())

    /** The url of the deep link that opened the app, kept for the session. */
    private val deepLinkUrlSession = DeepLinkUrlSession()
    val launchTracker = dagger.internal.Provider<StringPairListener> { DeepLinkUrlTracker(tracker, deepLinkUrlSession) }

    /**
     * Runs the startup hooks, group by group, as the process lifecycle starts. The toggles read
     * their defaults until a remote config source is bound.
     */
    val appStartupObserver = AppStartupObserver(
        InitializerConfigurationToggle(NoOpToggleProvider),
        ImmutableSet.of(
            NightModeInitializer(NightModeRepository(application.getPreferences())),
            WorkManagerInitializer(application),
        ),
        ImmutableSet.of(),
        ImmutableSet.of(),
        ImmutableSet.of(),
    )

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { instance ->
        val factory = injectorFactories[instance.javaClass]?.get() as AndroidInjector.Factory<Any>?
            ?: throw IllegalArgumentException("No injector factory bound for ${instance.javaClass.name}")
        factory.create(instance).inject(instance)
    }

    companion object {
        /** The component itself, as the switching providers hand it to the factories they build. */
        @JvmStatic
        fun getSelf(component: AppComponentImpl): AppComponentImpl = component
    }
}
