/*
 * Binds carousel elements into image rows. Every view holder is built from an inflated
 * ImageBinding and shares the one click listener given at construction. The base ItemListAdapter
 * keeps the item list and uses the comparator supplied here.
 */
package it.subito.home.impl.widgets.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings3.ImageBinding
import recycler.ItemListAdapter

class CarouselAdapter(
    private val onElementClick: ElementClickListener,
) : ItemListAdapter<CarouselElement, RecyclerView.ViewHolder>() {

    private val itemsAreTheSame: (CarouselElement, CarouselElement) -> Boolean = ElementEqualityComparator()

    override fun getItemComparator(): (CarouselElement, CarouselElement) -> Boolean = itemsAreTheSame

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CarouselViewHolder(
            binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent),
            onElementClick = onElementClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarouselViewHolder).bind(element = items[position])
    }
}
