/*
 * Adapts an androidx lifecycle to EventDispatcher. The owner's onCreate becomes ON_ATTACH and its
 * onDestroy becomes ON_DETACH, and listeners register through the dispatcher that getLifecycle
 * returns.
 */
package app.lifecycle4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBridge(lifecycleOwner: LifecycleOwner) : LifecycleOwner2 {

    private val dispatcher = EventDispatcher()
    override fun getLifecycle(): EventDispatcher = dispatcher

    @Suppress("LeakingThis")
    private val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            dispatcher.dispatch(EventDispatcher.Event2.ON_ATTACH)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            dispatcher.dispatch(EventDispatcher.Event2.ON_DETACH)
        }
    }

    /**
     * Must stay below the observer field, since properties and init blocks run in source order.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(observer)
    }
}
