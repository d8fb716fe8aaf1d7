/*
 * Shows Places autocomplete predictions in a RecyclerView. Callers pass raw predictions to
 * updateAutocompletePredictionList, which maps each one to an Item holding its place id, primary
 * text and secondary text. It then hands the list to ListAdapter, whose differ compares it with
 * the current list on the given executor. Rows are matched by place id and rebound only when their
 * Item differs. Tapping a row reports its place id to the callback given at construction.
 */
package com.fenlelia.messaging.core.location.ui

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.databinding.McLocationAutocompleteItemViewBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.concurrent.Executor

private typealias LocationAutocompleteItemClickFun = (placeId: String) -> Unit

internal class LocationAutocompleteAdapter(
    executor: Executor?,
    private val onLocationAutocompleteItemClick: LocationAutocompleteItemClickFun,
) : ListAdapter<LocationAutocompleteAdapter.Item, LocationAutocompleteAdapter.LocationAutocompleteViewHolder>(
    AsyncDifferConfig.Builder(LocationAutocompleteAdapter.AutocompletePredictionDiffCallback)
        .setBackgroundThreadExecutor(executor)
        .build(),
) {

    object AutocompletePredictionDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(
            oldItem: Item,
            newItem: Item,
        ) = oldItem.placeId == newItem.placeId

        /**
         * Data-class equality compares placeId, address and city, so changed text rebinds a row
         * even when its id stays the same.
         */
        override fun areContentsTheSame(
            oldItem: Item,
            newItem: Item,
        ) = oldItem == newItem
    }

    class LocationAutocompleteViewHolder(
        val binding: McLocationAutocompleteItemViewBinding,
        val onLocationAutocompleteItemClick: LocationAutocompleteItemClickFun,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) = with(binding) {
            mcLocationAutocompleteAddress.text = item.address
            mcLocationAutocompleteCity.text = item.city
            // Hides the city line when the secondary text is null, empty or only whitespace, so
            // the address stands alone.
            mcLocationAutocompleteCity.isVisible = item.city?.isNotBlank() == true

            // The listener is set again on each bind because a recycled holder shows a different
            // item each time.
            root.setOnClickListener { onLocationAutocompleteItemClick(item.placeId) }
        }
    }

    override fun onBindViewHolder(
        holder: LocationAutocompleteViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LocationAutocompleteViewHolder {
        return LocationAutocompleteViewHolder(
            binding = McLocationAutocompleteItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        onLocationAutocompleteItemClick = onLocationAutocompleteItemClick,
        )
    }

    fun updateAutocompletePredictionList(list: List<AutocompletePrediction>) {
        submitList(
            list.map {
                Item(
                    placeId = it.placeId,
                    address = it.getPrimaryText(null),
                    city = it.getSecondaryText(null),
                )
            },
        )
    }

    data class Item(
        val placeId: String,
        val address: SpannableString?,
        val city: SpannableString?,
    )
}
