package app.ui.navigation2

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

/**
 * Caches one binding per fragment view and drops it when the fragment's view lifecycle owner
 * becomes null.
 */
class ViewBindingProperty<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    init {
        // Observe the Fragment lifecycle in order to clear the binding when its view is destroyed
        Handler(Looper.getMainLooper()).post {
            //Ensuring that getLifecycle is called only in main thread.
            observeLifecycle()
        }
    }

    private var binding: T? = null

    private fun observeLifecycle() {
        fragment.lifecycle.addObserver(ViewBindingLifecycleObserver(this))
    }

    private class ViewBindingLifecycleObserver(private val viewBindingProperty: ViewBindingProperty<*>) :
        DefaultLifecycleObserver {
        /**
         * Clears the cached binding when the Fragment's view lifecycle owner becomes null.
         */
        private val viewLifecycleOwnerObserver =
            SwitchObserver(viewBindingProperty, 0);

        /**
         * observeForever keeps the observer active across view recreations. onDestroy removes it
         * so the LiveData stops holding this observer.
         */
        override fun onCreate(owner: LifecycleOwner) {
            viewBindingProperty.fragment.viewLifecycleOwnerLiveData
                .observeForever(viewLifecycleOwnerObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            viewBindingProperty.fragment.viewLifecycleOwnerLiveData
                .removeObserver(viewLifecycleOwnerObserver)
        }
    }

    companion object {
        @JvmStatic
        fun clearBinding(viewBindingProperty: ViewBindingProperty<*>) {
            viewBindingProperty.binding = null
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A different root means the view was recreated, for example after returning from the back
        // stack, so the cached binding is stale.
        binding?.let {
            // If the view hasn't changed since the last call, just return the existing binding; otherwise
            // regenerate it.
            if (it.root == thisRef.view) return@getValue it
            // If we've gotten this far, the view has changed while we still have a cached binding;
            // regenerate the binding.
        }

        // The viewLifecycleOwner getter throws when the fragment has no view.
        val viewLifecycleOwner: LifecycleOwner = thisRef.viewLifecycleOwner

        // isAtLeast(INITIALIZED) is false only in DESTROYED, so this fails once the view lifecycle
        // has been destroyed.
        check(viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed."
        }

        return viewBindingFactory(thisRef.requireView()).also {
            binding = it
        }
    }
}
