/*
 * Common base that lets the adapter bind any credit row through a single bindCredit call.
 */
package app.menu.support

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CreditViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bindCredit(credit: ItemContent)
}
