/*
 * Lists radius options as text rows, formatted by the injected `LocationFormatter`, and publishes
 * each tapped item on `selectionSubject`. Each view holder remembers the item it last bound, so a
 * click reports that item.
 */
package it.subito.geoautocomplete.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.LocationFormatter
import app.pagination.ItemListAdapter
import app.ui.binding.TextBinding
import io.reactivex.subjects.PublishSubject
import it.subito.networking.models.search.LocationRequestParams

class RadiusAdapter(
    private val searchFormatter: LocationFormatter
) : ItemListAdapter<LocationRequestParams, RecyclerView.ViewHolder>() {

    /**
     * A `PublishSubject`, so only subscribers present at click time receive the selection; earlier
     * taps are not replayed.
     */
    val selectionSubject: PublishSubject<LocationRequestParams> = PublishSubject.create()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RadiusViewHolder
        // Works only because `onCreateViewHolder` always returns a `RadiusViewHolder`.
        viewHolder.bind(items[position] as LocationRequestParams, searchFormatter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TextBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The holder gets a reference to `notifyItemClicked`, so all rows feed the same subject.
        return RadiusViewHolder(binding, ::notifyItemClicked)
    }

    private fun notifyItemClicked(location: LocationRequestParams) {
        selectionSubject.onNext(location)
    }

    class RadiusViewHolder(
        private val binding: TextBinding,
        onItemClickListener: (LocationRequestParams) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until `bind` runs, so a click on a never-bound row is ignored.
         */
        private var selected: LocationRequestParams? = null

        init {
            binding.root.setOnClickListener {
                selected?.let { onItemClickListener(it) }
            }
        }

        fun bind(item: LocationRequestParams, searchFormatter: LocationFormatter) {
            // Reassigned on every bind because recycled holders show different items over time.
            selected = item
            binding.textView.text = searchFormatter.formatLocationParams(item)
        }
    }
}
