/*
 * Holds a title TextView and a Button found once in the row view, so callers can fill them without
 * repeated lookups.
 */
package listing

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class ButtonTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView
    val button: Button

    init {
        title = view.findViewById<View>(R.id.title) as TextView
        button = view.findViewById<View>(R.id.button) as Button
    }
}
