/*
 * LinearLayout that inflates the search bar layout into itself when it is constructed and exposes
 * that layout's edit text, so callers can reach the input field without touching the binding.
 */
package it.subito.common.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import it.subito.common.ui.widget.SubitoEditSearchView
import ui.binding3.SearchBarBinding

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

    val searchEditView: SubitoEditSearchView
        get() = binding.searchEditText

}
