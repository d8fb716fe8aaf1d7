/*
 * Binds each LastSeenAdsItem to a LastSeenAdsView backed by a view model looked up per session. On
 * bind, the holder is started, the item's header fields are copied into the model's state, and the
 * view is then connected to the model.
 */
package it.subito.lastseenads.impl.widget

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.lastseen.LastSeenAdsItem
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider
import session.credentials.SessionState

internal class LastSeenAdsAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val subitoViewModelProvider: MviViewModelProvider,
    private val sessionStatusProvider: SessionState,
) : LifecycleAdapter<LastSeenAdsItem, LifecycleViewHolder>(
    itemClass = LastSeenAdsItem::class,
    viewHolderClass = LifecycleViewHolder::class
) {

    override fun onBind(item: LastSeenAdsItem, holder: LifecycleViewHolder) {
        startHolder(item, holder)

        // Keying the model by the current session value means a new session resolves to a separate
        // model instead of reusing the previous session's ads.
        val sessionSecret = sessionStatusProvider.getSessionSecret()
        val lastSeenAdsModelImpl =
            subitoViewModelProvider.getViewModelByKey(
                    viewModelStoreOwner = viewModelStoreOwner,
                    viewModelKey = "${LastSeenAdsModelImpl::class.java}-$sessionSecret",
                    viewModelClass = LastSeenAdsModelImpl::class
            ) as LastSeenAdsModelImpl

        // copy keeps ads and isLoading as they are, so a rebind changes only the title, icon and
        // subtitle.
        lastSeenAdsModelImpl.apply {
            updateState(
                currentState().copy(
                    title = item.title,
                    titleDrawable = item.titleDrawable,
                    subtitle = item.subtitle,
                )
            )
        }

        // The cast holds because createViewHolder2 builds every holder with a LastSeenAdsView.
        MviBinder.bind(holder.itemView as LastSeenAdsView, lastSeenAdsModelImpl, holder)
    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        val view = LastSeenAdsView(parent.context)
        return LifecycleViewHolder(view)
    }
}
