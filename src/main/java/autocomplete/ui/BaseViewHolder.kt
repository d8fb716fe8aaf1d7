package autocomplete.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the address search's results: a result, Google's attribution or the no-results text. */
sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The row shown when a search finds no address. */
class NoResultsViewHolder(view: View) : BaseViewHolder(view)
