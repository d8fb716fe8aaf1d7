/*
 * Divider filter that returns false for every child, excluding none.
 */
package app.decor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DefaultDividerFilter : (RecyclerView, View) -> Boolean {

    override fun invoke(parent: RecyclerView, view: View): Boolean = false
}
