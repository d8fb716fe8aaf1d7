/*
 * Calls every injected AdDetailOpenedListener with the activity's ad detail data when the observed
 * lifecycle owner is created, but only when that owner is an AdDetailActivity.
 */
package it.subito.addetail.impl

import addetailopened.AdDetailOpenedListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import it.subito.addetail.impl.ui.AdDetailActivity

class AdDetailOpenedSource(private val listeners: Set<@JvmSuppressWildcards AdDetailOpenedListener>) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        if (owner !is AdDetailActivity) return
        for (listener in listeners) {
            listener.onAdDetailOpened(owner.getAdDetailData())
        }
    }
}
