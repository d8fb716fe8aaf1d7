package app.injection

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.di6.AndroidInjectorProvider
import dagger.android.AndroidInjector

/**
 * The app's Application: builds the component, whose injectors serve logging2.AndroidInjection,
 * and starts the startup hooks with the process lifecycle.
 */
class MarketplaceApplication : Application(), AndroidInjectorProvider, binding.ViewBinderProvider,
    app.config2.ServiceHolder, app.upload.DependencyProvider {

    lateinit var component: AppComponentImpl
        private set

    override fun onCreate() {
        super.onCreate()
        // Firebase's default app, with the project's values from the app's resources (google_app_id, ...)
        com.google.firebase.FirebaseApp.initializeApp(this)
        component = AppComponentImpl(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(component.appStartupObserver)
        registerActivityLifecycleCallbacks(app.remoteconfig.RemoteConfigLifecycleCallbacks(component.remoteConfigManager))
    }

    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()

    override fun viewBinder(): binding.ViewBinder = component.viewBinder

    override fun getConfig(): toggles.listing.AdAvailabilityToggle = component.adAvailabilityToggle

    override fun getRouter(): toggles.listing.PromoRibbonToggle = component.promoRibbonToggle

    /** The image picker's router, which builds the photo pickers' intents and reads their results. */
    override fun getDependencies(): app.intent3.IntentHandler = component.imagePickerRouter.get() as app.intent3.IntentHandler
}
