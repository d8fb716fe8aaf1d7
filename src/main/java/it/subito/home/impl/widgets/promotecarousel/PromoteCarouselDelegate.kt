/*
 * Plugs the promote carousel into a lifecycle-aware adapter keyed by the tracking key type, and
 * wraps a new carousel view in each holder. On bind it starts the holder, gets the carousel view
 * model for the store owner, and binds view and model through the MVI binder with the holder as
 * lifecycle owner.
 */
package it.subito.home.impl.widgets.promotecarousel

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider

class PromoteCarouselDelegate(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter<PromoteCarouselTrackingKey, LifecycleViewHolder>(
    PromoteCarouselTrackingKey::class,
    LifecycleViewHolder::class,
) {

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder =
        LifecycleViewHolder(
            PromoteCarouselViewImpl(parent.context)
        )

    override fun onBind(item: PromoteCarouselTrackingKey, holder: LifecycleViewHolder) {
        startHolder(item, holder)

        val viewModel = subitoViewModelProvider
            .create(viewModelStoreOwner, PromoteCarouselModelImpl::class)

        // The casts assume the holder's view is the carousel view created in createViewHolder2 and
        // the provider returns the concrete model type.
        MviBinder.bind(
            view = holder.itemView as PromoteCarouselView,
            model = viewModel as PromoteCarouselModelImpl,
            lifecycleOwner = holder
        )
    }
}
