package injection

import androidx.fragment.app.Fragment
import app.di6.AndroidInjectorProvider

/**
 * Injects a fragment through the nearest AndroidInjectorProvider: a parent fragment, then the host
 * activity, then the application. Call it from onAttach, before super.onAttach.
 */
object FragmentInjector {

    @JvmStatic
    fun inject(fragment: Fragment) {
        findProvider(fragment).androidInjector().inject(fragment)
    }

    private fun findProvider(fragment: Fragment): AndroidInjectorProvider {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is AndroidInjectorProvider) return parent
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is AndroidInjectorProvider) return activity
        val application = activity?.application
        if (application is AndroidInjectorProvider) return application
        throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
    }
}
