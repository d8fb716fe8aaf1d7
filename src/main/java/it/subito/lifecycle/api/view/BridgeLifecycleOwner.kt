/*
 * Adapts an Android LifecycleOwner to the HasLifecycle interface. It keeps a private
 * ViewLifecycleOwner, drives it from an observer registered at construction, and hands that same
 * registry to callers through lifecycle.
 */
package it.subito.lifecycle.api.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import viewlifecycle.HasLifecycle

// Turns the create/destroy events of the given LifecycleOwner into attach/detach events.
class BridgeLifecycleOwner(lifecycleOwner: LifecycleOwner) : HasLifecycle {

    private val registry = ViewLifecycleOwner()

    init {
        // Only create and destroy are overridden, so start, resume, pause and stop of the source
        // owner leave the registry unchanged.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                registry.handleLifecycleEvent(ViewLifecycleOwner.LifecycleEvent.ON_ATTACH)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                registry.handleLifecycleEvent(ViewLifecycleOwner.LifecycleEvent.ON_DETACH)
            }
        })
    }

    override val lifecycle: ViewLifecycleOwner
        get() = registry
}
