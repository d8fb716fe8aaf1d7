package app.wellanix

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.adapter.AdapterItem
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl
import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl

class WellaNixAdapter(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter(
    WellaNixDefault::class, LifecycleViewHolder::class
) {

    override fun bindViewHolder(item: AdapterItem, holder: RecyclerView.ViewHolder) {
        val vh: LifecycleViewHolder = holder as LifecycleViewHolder
        // The holder is started before the view model is created and bound to it.
        super.startHolder(item, vh)
        // The view model is created against the adapter's store owner, not the holder.
        val vm = subitoViewModelProvider.create(
            viewModelStoreOwner,
            WellaNixModelImpl::class
        )
        // Banners are requested again on every bind, using the item view's context.
        vm.loadBanners(vh.itemView.context)
        // This cast holds only while the view built in createViewHolder is an WellaNixView.
        MviBinder.bind(vh.itemView as WellaNixView, vm, vh)

    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return LifecycleViewHolder(WellaNixViewImpl(parent.context))
    }

}
