package app.addetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks4.ResultListener
import it.subito.addetail.impl.ui.AdDetailActivity

// Passes the ad detail state to every listener when an ad detail activity is created.
class AdDetailLifecycleObserver(
    private val listeners: Set<ResultListener>
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Lifecycle owners other than an ad detail activity are ignored, so this observer can be
        // registered broadly.
        if (owner !is AdDetailActivity) return
        // The state is read again for each listener; an empty set makes this a no-op.
        listeners.forEach { it.onResult(owner.getAdDetailUiState()) }
    }
}
