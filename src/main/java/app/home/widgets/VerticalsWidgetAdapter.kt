/*
 * Adapter delegate that renders SharedInstance items as the verticals widget. createViewHolder2
 * wraps a new VerticalsWidgetViewImpl in a LifecycleViewHolder. onBind fetches a
 * VerticalsWidgetModelImpl through the provider, using the given ViewModelStoreOwner. It then
 * binds view, model and holder with MviBinder.
 */
package app.home.widgets

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider
import attach.LifecycleViewHolder
import delegate.AdapterDelegate
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl

class VerticalsWidgetAdapter(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : AdapterDelegate<SharedInstance, LifecycleViewHolder>(
    SharedInstance::class,
    LifecycleViewHolder::class
) {

    override fun onBind(item: SharedInstance, holder: LifecycleViewHolder) {
        // The model is fetched on every bind through the store owner rather than held as a field
        // of the adapter.
        val model = subitoViewModelProvider.create(viewModelStoreOwner, VerticalsWidgetModelImpl::class) as VerticalsWidgetModelImpl
        // The cast to VerticalsWidgetMvi works only because createViewHolder2 is the code that
        // builds this holder's view.
        MviBinder.bind(holder.itemView as VerticalsWidgetMvi, model, holder)
    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        return LifecycleViewHolder(VerticalsWidgetViewImpl(parent.context))
    }
}
