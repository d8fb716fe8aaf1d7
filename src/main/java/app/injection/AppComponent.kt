package app.injection

import dagger.android.AndroidInjector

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
    }
}
