/*
 * Lazily creates a fragment's view binding on first read and drops it when the fragment's view is
 * destroyed, so each new view gets a fresh binding. The constructor posts observer registration to
 * the main looper. The fragment lifecycle observer then watches each view lifecycle owner and
 * clears the cached binding in its onDestroy.
 */
package it.subito.common.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
        val fragment: Fragment,
        private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Cached binding for the current view; null before the first read and after the view is
     * destroyed.
     */
    private var binding: T? = null

    init {
        // Registration is deferred to a later main-thread message rather than done inside the
        // constructor.
        Handler(Looper.getMainLooper()).post {
            registerViewLifecycleObserver(this)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            binding ?: run {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // isAtLeast(INITIALIZED) fails only for DESTROYED, so this rejects reads after the
                // view lifecycle has ended.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    throw IllegalStateException(
                            "Should not attempt to get bindings when Fragment views are destroyed."
                    )
                }
                // Binds the existing view from requireView, so reads must happen while the
                // fragment has a view.
                viewBindingFactory(thisRef.requireView()).also { this.binding = it }
            }

    companion object {
        /**
         * Makes the binding get cleared when onDestroyView is called
         */
        private fun registerViewLifecycleObserver(delegate: FragmentViewBindingDelegate<*>) {
            delegate.fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // Observed with the fragment itself as owner, so an observer is attached to
                    // each view lifecycle the fragment creates.
                    delegate.fragment.viewLifecycleOwnerLiveData.observe(delegate.fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                delegate.binding = null
                            }
                        })
                    }
                }
            })
        }
    }
}

/** The delegate that a fragment's `by viewBinding(XBinding::bind)` hands its binding through. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
        FragmentViewBindingDelegate(this, viewBindingFactory)
