/*
 * A LinearLayout that inflates its search layout into itself when constructed and exposes the
 * edit-search widget from that binding. With @JvmOverloads, the constructor also has the overloads
 * that layout inflation calls.
 */
package it.subito.adin.impl.categoryselection.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import renbeto.binding.SearchViewInflatedBinding
import it.subito.common.ui.widget.SubitoEditSearchView

internal class CategorySuggestionSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SearchViewInflatedBinding.bind(LayoutInflater.from(context), this)

    val searchView: SubitoEditSearchView
        get() = binding.editSearch
}
