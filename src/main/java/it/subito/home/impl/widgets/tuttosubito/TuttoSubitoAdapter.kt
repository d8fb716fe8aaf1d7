/*
 * Renders TuttoSubitoDefaults items with a holder wrapping TuttoSubitoViewImpl. On each bind it
 * starts the holder, then wires its view to the single shared model through MviBinder.
 */
package it.subito.home.impl.widgets.tuttosubito

import android.view.ViewGroup
import attach.LifecycleAdapter
import attach.LifecycleViewHolder
import app.mvi.MviBinder

internal class TuttoSubitoAdapter(private val model: TuttoSubitoModelImpl) :
    LifecycleAdapter<TuttoSubitoDefaults, LifecycleViewHolder>(TuttoSubitoDefaults::class, LifecycleViewHolder::class) {

    override fun createViewHolder2(parent: ViewGroup): LifecycleViewHolder =
        LifecycleViewHolder(TuttoSubitoViewImpl(parent.context))


    override fun onBind(item: TuttoSubitoDefaults, holder: LifecycleViewHolder) {
        holder.let {
            startHolder(item, it)
            // The cast holds because itemView is the view made in createViewHolder2.
            MviBinder.bind(it.itemView as TuttoSubitoView, model, it)
        }
    }
}
