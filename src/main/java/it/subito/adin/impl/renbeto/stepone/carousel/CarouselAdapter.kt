/*
 * Feeds a horizontal carousel of AdInEvent items. Each CarouselImageItem is drawn with an image
 * layout and each TipItem with a card layout. A full bind gives the holder four things: its
 * position, a CounterUpdateAction built from that position and this adapter, the item, and both
 * click listeners. When a new list is committed, onCurrentListChanged posts a Bundle payload that
 * flags a counter update. The payload overload then refreshes only the counter of image holders
 * instead of rebinding them.
 */
package it.subito.adin.impl.renbeto.stepone.carousel

import renbeto.binding.CardImageBinding
import renbeto.binding.ImageMultiTextBinding
import renbeto.item.AdInEvent
import renbeto.item.CarouselImageItem
import renbeto.item.CounterUpdateAction
import renbeto.item.TipItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class CarouselAdapter : ListAdapter<AdInEvent, CarouselViewHolder>(DIFF_CALLBACK) {
    /**
     * Handed to every holder on bind and may be null; the owning widget installs it.
     */
    private var imageClickListener: ((AdInEvent) -> Unit)? = null
    private var tipClickListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val bindAction = CounterUpdateAction(position, this)
        val item = getItem(position)

        holder.bind(position, bindAction, item, imageClickListener, tipClickListener)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView.Adapter's default three-argument overload calls the two-argument
        // onBindViewHolder, so a full bind runs here before any payload handling.
        super.onBindViewHolder(holder, position, payloads)
        // Only a Bundle as the first payload takes the partial path. An empty payload list, as
        // from a plain notifyItemChanged or a first bind, falls to the full bind in the else
        // branch.
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            when (payloads[0]) {
                is Bundle -> when (holder) {
                    is CarouselViewHolder.ImageViewHolder -> {
                        // Only the position counter needs refreshing
                        payloads.filterIsInstance<Bundle>().firstOrNull {
                            it.containsKey("arg.counter.update")
                        }?.apply {
                            // onCurrentListChanged always writes this flag as true. Tip holders
                            // have no counter, so they ignore the payload.
                            if (getBoolean("arg.counter.update")) {
                                val action = CounterUpdateAction(position, this@CarouselAdapter)

                                holder.updateCounter(action)
                            }
                        }
                    }

                    is CarouselViewHolder.TipViewHolder -> {}
                }

                else -> {}
            }
        } else {
            val bindAction = CounterUpdateAction(position, this)
            val item = getItem(position)

            holder.bind(position, bindAction, item, imageClickListener, tipClickListener)
        }
    }

    fun getTipClickListener(): ((String) -> Unit)? = tipClickListener

    fun setTipClickListener(
        listener: ((String) -> Unit)?
    ) {
        tipClickListener = listener
    }

    fun setImageClickListener(
        listener: ((AdInEvent) -> Unit)?
    ) {
        imageClickListener = listener
    }

    /**
     * The when has no else branch, so these two subtypes must cover every AdInEvent. The returned
     * int is matched back to the enum in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CarouselImageItem -> CarouselViewType.IMAGE_VIEW_TYPE.value
            is TipItem -> CarouselViewType.TIP_VIEW_TYPE.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // An int that no CarouselViewType carries fails fast with IllegalArgumentException.
        val type = CarouselViewType.values().firstOrNull { it.value == viewType }
            ?: throw IllegalArgumentException("No CarouselViewType with value $viewType")
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (type) {
            CarouselViewType.IMAGE_VIEW_TYPE -> {
                val itemTag = CarouselViewHolder.ImageViewHolder.itemTag
                CarouselViewHolder.ImageViewHolder(
                    ImageMultiTextBinding.inflate(layoutInflater, parent)
                )
            }
            CarouselViewType.TIP_VIEW_TYPE -> {
                val itemTag = CarouselViewHolder.TipViewHolder.itemTag
                CarouselViewHolder.TipViewHolder(
                    CardImageBinding.inflate(layoutInflater, parent)
                )
            }
        }
    }

    /**
     * contains and indexOf rely on equals. Example: previous [A, B, C] and current [A, C]. C moved
     * from index 2 to 1 and the list shrank, so index 0 and index 1 both get the counter payload.
     * An item new to the list gets none, because DiffUtil's insertion binds it fully.
     */
    override fun onCurrentListChanged(previousList: MutableList<AdInEvent>, currentList: MutableList<AdInEvent>) {
        super.onCurrentListChanged(previousList, currentList)

        // Items that moved or survived a removal get their counter refreshed
        currentList.forEachIndexed { index, item ->
            if (previousList.contains(item)) {
                if (currentList.indexOf(item) != previousList.indexOf(item) ||
                    currentList.size < previousList.size
                ) {
                    val bundle = Bundle().apply {
                        putBoolean("arg.counter.update", true)
                    }

                    notifyItemChanged(index, bundle)
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdInEvent>() {
            // Items of different types are never the same, so swapping tips for images animates as
            // removals plus insertions. Equal ids with changed fields go on to areContentsTheSame.
            override fun areItemsTheSame(oldItem: AdInEvent, newItem: AdInEvent): Boolean {
                return when {
                    oldItem is CarouselImageItem && newItem is CarouselImageItem -> oldItem.image.id == newItem.image.id
                    oldItem is TipItem && newItem is TipItem -> oldItem.resId == newItem.resId
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: AdInEvent, newItem: AdInEvent): Boolean =
                oldItem == newItem
        }
    }
}
