/*
 * Shows a list of campaign steps in a RecyclerView, one text row per step, each filled by
 * StepViewHolder.
 */
package app.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTextBinding
import app.pagination.ItemListAdapter
import it.subito.campaigns.api.models.Step

@StabilityInferred(parameters = 1)
public class StepAdapter : ItemListAdapter<Step, StepViewHolder>() {
  public fun submitSteps(steps: List<Step>): Unit {
    // The whole list is redrawn after every submit, with no per-item diffing.
    this.setItems(steps)
    this.notifyDataSetChanged()
  }

  public override fun onBindViewHolder(holder: StepViewHolder, position: Int): Unit {
    // Each row is filled from the item at the given position.
    holder.bind(this.getItem(position))
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
    val binding = ItemTextBinding.inflate(
       LayoutInflater.from(parent.getContext()), parent)
    return StepViewHolder(binding)
  }
}
