package it.subito.adv.impl.newstack.banners.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bannerlifecycle.LifecycleController

/**
 * Forwards the resume, pause and destroy events of a [LifecycleOwner] to a [LifecycleController].
 */
class AttachToLifecycleObserver(private val controller: LifecycleController) : DefaultLifecycleObserver {
    /**
     * Start and stop events are not forwarded, so the controller only ever sees resume, pause and
     * destroy.
     */
    override fun onResume(owner: LifecycleOwner) = controller.resume()
    override fun onPause(owner: LifecycleOwner) = controller.pause()
    override fun onDestroy(owner: LifecycleOwner) = controller.destroy()
}
