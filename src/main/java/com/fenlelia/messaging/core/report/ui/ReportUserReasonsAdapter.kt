/*
 * Supplies the report reasons as plain text rows to a list widget. Its filter never narrows or
 * republishes the rows, so typed text leaves every reason listed.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class ReportUserReasonsAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {

    private var reasons: List<String> = emptyList()

    override fun getFilter(): EmptyFilter = EmptyFilter

    fun submitList(reasons: List<String>) {
        // An equal list skips the clear-and-refill, so repeated state emissions don't rebuild the
        // rows.
        if (this.reasons != reasons) {
            this.reasons = reasons
            clear()
            addAll(reasons)
            notifyDataSetChanged()
        }
    }

    // Filter that does nothing, so the list of reasons is never narrowed
    object EmptyFilter : Filter() {
        private val emptyFilterResults = FilterResults()
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            return emptyFilterResults
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) =
            Unit
    }
}
