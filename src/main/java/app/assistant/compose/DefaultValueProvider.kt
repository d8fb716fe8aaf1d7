/*
 * Returns a value picked by path on each call: Unit, an integer constant, a serializer for the
 * NoResultsSuggestion singleton, or a new date-time formatter. The suppression lets it build the
 * library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.assistant.compose

import it.subito.geoautocomplete.impl.NoResultsSuggestion
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.internal.ObjectSerializer

internal class DefaultValueProvider(val path: Int) : () -> Any {
    /**
     * Any path other than 0, 1 or 2, negatives included, yields a fresh formatter.
     */
    override operator fun invoke(): Any = when (path) {
        0 -> Unit

        1 -> 2132019682

        2 -> ObjectSerializer(
            "it.subito.geoautocomplete.impl.Suggestion.NoResultsSuggestion",
            NoResultsSuggestion.instance,
            emptyArray<Annotation>()
        )

        else -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY)
    }
}
