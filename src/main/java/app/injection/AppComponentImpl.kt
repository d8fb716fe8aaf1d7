package app.injection

import android.app.Application
import app.adin.config.getPreferences
import app.providers7.NightModeInitializer
import app.providers7.NightModeRepository
import app.toggles.InitializerConfigurationToggle
import appstartup.AppStartupObserver
import com.google.common.collect.ImmutableSet
import dagger.android.AndroidInjector
import feature.toggles.NoOpToggleProvider
import workmanager.WorkManagerInitializer

/**
 * The component of the running app, built once by the Application.
 */
class AppComponentImpl(val application: Application) : AppComponent() {

    /**
     * The injector factory of each injectable class. A class comes in here when its injector builds.
     */
    private val injectorFactories: Map<Class<*>, AndroidInjector.Factory<*>> = mapOf()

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
        val factory = injectorFactories[instance.javaClass] as AndroidInjector.Factory<Any>?
            ?: throw IllegalArgumentException("No injector factory bound for ${instance.javaClass.name}")
        factory.create(instance).inject(instance)
    }
}
