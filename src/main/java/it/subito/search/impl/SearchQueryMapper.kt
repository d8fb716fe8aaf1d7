package it.subito.search.impl

import io.reactivex.functions.Function
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent

/**
 * Adapts SearchQueryExtractor to Function. All work is delegated to it.
 */
internal class SearchQueryMapper(
    private val queryExtractor: SearchQueryExtractor
) : Function<TextViewTextChangeEvent, String> {
    override fun apply(textChangeEvent: TextViewTextChangeEvent): String =
        queryExtractor(textChangeEvent)
}
