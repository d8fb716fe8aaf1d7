/*
 * Returns a value chosen by textColorRes on each call: a fixed integer for 0, a serializer for the
 * TutorialSuggestion object for 1, a new town adapter for 2, and an Italian day-month-year date
 * formatter for anything else.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.adin.navigation

import kotlinx.serialization.internal.ObjectSerializer
import it.subito.geoautocomplete.impl.TutorialSuggestion
import it.subito.townbottomsheet.impl.AutocompleteTownAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class LazyProvider(val textColorRes: Int) : () -> Any {

    /**
     * Every call except case 0 builds a new instance, and no result is cached.
     */
    override fun invoke(): Any {
        when (textColorRes) {
            0 -> return 2132019679
            1 ->
                return ObjectSerializer(
                    "it.subito.geoautocomplete.impl.Suggestion.TutorialSuggestion",
                    TutorialSuggestion.instance,
                    emptyArray<Annotation>(),
                )
            2 ->
                return AutocompleteTownAdapter()
            else ->
                return SimpleDateFormat("dd MMMM yyyy", Locale.ITALY)
        }
    }
}
