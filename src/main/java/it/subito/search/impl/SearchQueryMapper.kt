package it.subito.search.impl

import io.reactivex.functions.Function
import com.jakewharton.rxbinding3.widget.p_2

/**
 * Adapts SearchQueryExtractor to o_2. All work is delegated to it.
 */
internal class SearchQueryMapper(
    private val queryExtractor: SearchQueryExtractor
) : Function<p_2, String> {
    override fun apply(textChangeEvent: p_2): String =
        queryExtractor(textChangeEvent)
}
