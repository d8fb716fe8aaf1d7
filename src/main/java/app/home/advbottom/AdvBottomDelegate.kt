/*
 * Inflates the bottom advertising widget as a list row and connects it to its model on each bind.
 * The holder's lifecycle is started, a model is fetched through the view-model provider for the
 * shared store owner and told to load, and then view and model are bound using the holder as
 * lifecycle owner.
 */
package app.home.advbottom

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.mvi.MviBinder
import app.viewmodel2.MviViewModelProvider
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import it.subito.home.impl.widgets.advbottom.AdvBottomModelImpl
import it.subito.home.impl.widgets.advbottom.AdvBottomViewImpl

class AdvBottomDelegate(
    private val subitoViewModelProvider: MviViewModelProvider,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : LifecycleAdapter<DefaultHandler, LifecycleViewHolder>(DefaultHandler::class, LifecycleViewHolder::class) {

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder =
        LifecycleViewHolder(AdvBottomViewImpl(parent.context))

    override fun onBind(
        item: DefaultHandler,
        holder: LifecycleViewHolder
    ) {
        // The holder is started before the model is bound, because the binding below uses the
        // holder as its lifecycle owner.
        startHolder(item, holder)

        val advModel = subitoViewModelProvider.create(viewModelStoreOwner, AdvBottomModelImpl::class) as AdvBottomModelImpl

        advModel.loadMiveVio(holder.itemView.context)

        // The cast requires the view built in createViewHolder2 to implement AdvBottomStore.
        MviBinder.bind(
            view = holder.itemView as AdvBottomStore,
            model = advModel,
            lifecycleOwner = holder
        )
    }

}
