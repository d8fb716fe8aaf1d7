/*
 * Forwards an owner's lifecycle events to an MVIModel. Only ON_RESUME does anything: it calls
 * model.onResume, so the model's resume logic runs every time the owner resumes, including when it
 * comes back from the background. All other events, including ON_CREATE, fall into empty branches.
 */
package it.subito.mviarchitecture.api.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import it.subito.mviarchitecture.api.MVIModel

class ModelLifecycleObserver(val model: MVIModel<*, *, *, *>) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // nothing so far..
            }
            Lifecycle.Event.ON_RESUME -> {
                model.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
            }
            Lifecycle.Event.ON_STOP -> {
            }
            Lifecycle.Event.ON_DESTROY -> {
            }
            else -> {
            }
        }
    }
}
