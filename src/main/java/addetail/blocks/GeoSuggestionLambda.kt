/*
 * Bundles several one-argument bodies, picked by id. They return block items, fill a
 * BlockResBuilder with title and description providers, and set up a string-array navigation
 * argument. The rest turn text into a String, check a query length, or format a map entry as a
 * JSON-style member.
 */
package addetail.blocks

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.adin.navigation.IndexedResourceOrUnitProvider
import app.adin.navigation.IndexedSuggestionProvider
import app.detail.MiddleAdvBlockItem
import app.detail.TransactionInfo2
import it.subito.adin.impl.informative.BlockResBuilder
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import kotlinx.serialization.json.JsonPrimitive

// Several small lambdas in one class; id selects which body runs.
class GeoSuggestionLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> TransactionInfo2.INSTANCE
            1 -> MiddleAdvBlockItem.INSTANCE
            2 -> {
                p1 as BlockResBuilder
                p1.titleRes(IndexedResourceOrUnitProvider(0) as () -> Int)
                p1.descriptionRes(IndexedSuggestionProvider(0) as () -> Int)
                Unit
            }
            3 -> {
                p1 as NavArgumentBuilder
                // Declares a string-array argument that defaults to an empty array when none is
                // passed.
                p1.type = NavType.StringArrayType
                p1.defaultValue = emptyArray<String>()
                Unit
            }
            4 -> {
                p1 as CharSequence
                val extra = GeoAutocompleteActivity.DEFAULT_RESULT
                // Returns the text as a String, whatever CharSequence it was.
                p1.toString()
            }
            5 -> {
                p1 as String
                // Accepts the empty string or two or more characters, so "" and "ab" pass but "a"
                // fails.
                p1.length == 0 || p1.length >= 2
            }
            else -> {
                // The value goes in through its toString, so the entry ("k", 5) gives "k":5.
                p1 as Map.Entry<*, *>
                val key = p1.key as String
                val value = p1.value
                val builder = StringBuilder()
                // A JSON string literal: the key quoted and escaped.
                builder.append(JsonPrimitive(key).toString())
                // Appends ':' and the value after the quoted key. A null value
                // appends "null".
                builder.append(':').append(value).toString()
            }
        }
    }

}
