/*
 * Divider filter returning false for every view, so none is excluded.
 */
package app.decor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NoExclusionFilter : (RecyclerView, View) -> Boolean {

    override fun invoke(parent: RecyclerView, view: View): Boolean = false
}
