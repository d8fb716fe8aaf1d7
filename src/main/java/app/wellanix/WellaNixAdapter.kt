/*
 * Binds WellaNixDefault items to a lifecycle-aware view holder whose view is a WellaNixViewImpl.
 * On each bind it starts the holder, gets the view model from the provider scoped to the store
 * owner, asks it to load banners with the view's context, and connects view and model through
 * MviBinder using the holder as lifecycle.
 */
package app.wellanix

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import it.subito.home.impl.widgets.wellanix.WellaNixModelImpl
import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl

class WellaNixAdapter(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter<WellaNixDefault, LifecycleViewHolder>(
    WellaNixDefault::class, LifecycleViewHolder::class
) {

    override fun onBind(item: WellaNixDefault, vh: LifecycleViewHolder) {
        startHolder(item, vh)
        val vm = subitoViewModelProvider.create(
            viewModelStoreOwner,
            WellaNixModelImpl::class
        ) as WellaNixModelImpl
        // Banners are requested on every bind, so rebinding the item repeats the load.
        vm.loadBanners(vh.itemView.context)
        // This cast holds only while the view built in createViewHolder2 is a WellaNixPresenter.
        MviBinder.bind(vh.itemView as WellaNixPresenter, vm, vh)

    }

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {

        return LifecycleViewHolder(WellaNixViewImpl(parent.context))
    }

}
