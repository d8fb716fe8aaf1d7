package it.subito.search.impl

import com.jakewharton.rxbinding3.widget.p_2

internal class SearchQueryExtractor : (p_2) -> String {
    /**
     * Returns the text of event.a() as a plain String, dropping any spans.
     */
    override fun invoke(event: p_2): String = event.a().text.toString()
}
