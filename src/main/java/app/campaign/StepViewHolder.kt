/*
 * Binds one step to a text row: the title shows the step text, and the description shows its
 * number counted from one, so index 0 reads 1.
 */
package app.campaign

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTextBinding
import it.subito.campaigns.api.models.Step

@StabilityInferred(parameters = 0)
public class StepViewHolder(
  private val binding: ItemTextBinding,
) : RecyclerView.ViewHolder(binding.getRootLayout()) {
  public fun bind(step: Step): Unit {
    binding.descriptionText.setText((step.index + 1).toString())
    binding.titleText.setText(step.text)
  }
}
