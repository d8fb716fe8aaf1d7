/*
 * Renders the recommender as one list row. createViewHolder2 wraps a new
 * FenleliaRecommenderViewImpl in a LifecycleViewHolder. On each bind, onBind first calls
 * startHolder, then asks the provider for the model scoped to the store owner passed in the
 * constructor, and connects view and model through MviBinder with the holder as lifecycle owner.
 */
package it.subito.adevintarecommender.impl

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.MviBinder
import app.tracking.DefaultEventSink
import app.viewmodel2.MviViewModelProvider

class FenleliaRecommenderAdapter(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val subitoViewModelStoreOwner: ViewModelStoreOwner,
) : LifecycleAdapter<DefaultEventSink, LifecycleViewHolder>(
    DefaultEventSink::class,
    LifecycleViewHolder::class
) {

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder {
        return LifecycleViewHolder(
            FenleliaRecommenderViewImpl(
                context = parent.context,
            )
        )
    }

    override fun onBind(item: DefaultEventSink, holder: LifecycleViewHolder) {
        startHolder(item, holder)
        // The model is scoped to the constructor's ViewModelStoreOwner, not to the holder; the
        // holder only supplies the lifecycle used for binding.
        val model = subitoViewModelProvider.create(
            viewModelStoreOwner = subitoViewModelStoreOwner,
            viewModelClass = FenleliaRecommenderModelImpl::class
        ) as FenleliaRecommenderModelImpl
        MviBinder.bind(
            view = holder.itemView as FenleliaRecommenderViewImpl,
            model = model,
            lifecycleOwner = holder,
        )
    }
}
