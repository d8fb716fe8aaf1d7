package it.subito.search.impl

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent

internal class SearchQueryExtractor : (TextViewTextChangeEvent) -> String {
    /**
     * Returns the text of event.view as a plain String, dropping any spans.
     */
    override fun invoke(event: TextViewTextChangeEvent): String = event.view.text.toString()
}
