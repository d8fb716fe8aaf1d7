/*
 * Binds home carousel items in a lifecycle-aware list. Each holder wraps a newly built carousel
 * view. On bind, the holder is started, a carousel model is obtained from the provider for the
 * given store owner, and the binder links the view, the model and the holder.
 */
package it.subito.home.impl.widgets.carousel

import app.ads.adapter.AdapterItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider

class CarouselAdapter2(
    subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter<CarouselTrackingKey, LifecycleViewHolder>(CarouselTrackingKey::class, LifecycleViewHolder::class) {

    private val viewModelProvider = subitoViewModelProvider
    /**
     * The cast of itemView to CarouselView relies on the item view being the one created in
     * createViewHolder2.
     */
    override fun onBind(item: CarouselTrackingKey, holder: LifecycleViewHolder) {
        val h = holder as LifecycleViewHolder
        // AdapterDelegate has already checked the item and holder classes before onBind.
        startHolder(item as CarouselTrackingKey, h)
        val model = viewModelProvider.create(viewModelStoreOwner, CarouselModelImpl::class) as CarouselModelImpl
        MviBinder.bind(h.itemView as CarouselView, model, h)
    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        return LifecycleViewHolder(CarouselViewImpl((parent.context)))
    }
}
