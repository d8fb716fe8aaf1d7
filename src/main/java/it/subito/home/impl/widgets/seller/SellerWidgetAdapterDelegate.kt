/*
 * Connects the seller widget to a lifecycle-aware adapter for AppProviderImpl items. Each new
 * holder wraps a fresh SellerWidgetViewImpl. On every bind, the holder is started, and a
 * SellerWidgetModelImpl is requested from the provider for the injected store owner. The view then
 * binds to that model.
 */
package it.subito.home.impl.widgets.seller

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelStoreOwner
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.bind
import app.provider3.AppProviderImpl
import app.viewmodel2.MviViewModelProvider

@StabilityInferred(parameters = 0)
class SellerWidgetAdapterDelegate(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val subitoViewModelStoreOwner: ViewModelStoreOwner,
) : LifecycleAdapter<AppProviderImpl, LifecycleViewHolder>(
    AppProviderImpl::class,
    LifecycleViewHolder::class,
) {

    /**
     * No state is set here. The view's own init inflates the layout, sets full parent width with
     * content height, and applies the background.
     */
    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder =
        LifecycleViewHolder(
            SellerWidgetViewImpl(parent.context),
        )

    /**
     * startHolder runs first. After that, the view is bound to the model on every bind, so a
     * recycled holder is attached again.
     */
    override fun onBind(item: AppProviderImpl, holder: LifecycleViewHolder) {
        startHolder(item, holder)
        // The cast assumes the provider returns a SellerWidgetModelImpl for this class. Any other
        // type throws ClassCastException during bind.
        val vm: SellerWidgetModelImpl =
            subitoViewModelProvider.create(subitoViewModelStoreOwner, SellerWidgetModelImpl::class) as SellerWidgetModelImpl
        (holder.itemView as SellerWidgetViewImpl).bind(vm, holder)
    }
}
