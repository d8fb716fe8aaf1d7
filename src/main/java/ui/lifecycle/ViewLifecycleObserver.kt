/*
 * Forwards a lifecycle owner's pause, resume and destroy events to the wrapped AdView; the other
 * DefaultLifecycleObserver callbacks keep their default no-op bodies.
 */
package ui.lifecycle

import ads.source.AdView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewLifecycleObserver(private val presenter: AdView) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        presenter.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        presenter.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.destroy()
    }
}
