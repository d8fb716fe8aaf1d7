/*
 * Shows LastSavedSearchTrackingKey items as list rows. Each row's view is a
 * LastSavedSearchViewImpl. On every bind, the holder's lifecycle is started, a
 * LastSavedSearchModelImpl is obtained from the provider scoped to the adapter's
 * ViewModelStoreOwner, and MviBinder connects the view, model and holder.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelStoreOwner
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider

@StabilityInferred(parameters = 0)
class LastSavedSearchAdapter(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter<LastSavedSearchTrackingKey, LifecycleViewHolder>(
    LastSavedSearchTrackingKey::class,
    LifecycleViewHolder::class
) {

    override fun onBind(
        item: LastSavedSearchTrackingKey,
        holder: LifecycleViewHolder
    ) {
        // Runs before MviBinder.bind, which also receives this holder.
        startHolder(item, holder)
        val model = subitoViewModelProvider.create(viewModelStoreOwner, LastSavedSearchModelImpl::class) as LastSavedSearchModelImpl
        // The cast relies on createViewHolder2 building every row's itemView as
        // LastSavedSearchViewImpl.
        MviBinder.bind(holder.itemView as LastSavedSearchView, model, holder)
    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        return LifecycleViewHolder(LastSavedSearchViewImpl(parent.context))
    }
}
