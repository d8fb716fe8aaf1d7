/*
 * Supplies the last-search widget to a lifecycle-aware list adapter. Each holder wraps a new
 * LastSearchViewImpl. Binding first starts the holder, then asks the provider for the widget's
 * model scoped to the given store owner, and then wires view, model and holder together through
 * MviBinder.
 */
package it.subito.home.impl.widgets.lastsearch

import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider

class LastSearchAdapterDelegate(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : LifecycleAdapter<LastSearchTrackingKey, LifecycleViewHolder>(
    LastSearchTrackingKey::class,
    LifecycleViewHolder::class,
) {

    override fun onBind(item: LastSearchTrackingKey, holder: LifecycleViewHolder) {
        startHolder(item, holder)
        val presenter = subitoViewModelProvider.create(viewModelStoreOwner, LastSearchModelImpl::class) as LastSearchModelImpl
        // The cast holds because createViewHolder2 builds every holder around a
        // LastSearchViewImpl.
        MviBinder.bind(holder.itemView as LastSearchView, presenter, holder)
    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        val context = parent.context
        val view = LastSearchViewImpl(context)
        return LifecycleViewHolder(view)
    }
}
