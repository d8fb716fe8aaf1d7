/*
 * Acts as one Function1 that dispatches on an integer type to a behaviour over a stored target:
 * mapping an ad, reading view attributes from a TypedArray, emitting lazy list items, handling
 * saved-search state, or turning a terms-of-service fetch result into a fetch state. Target and
 * parameter are cast per branch, so each type expects its own pair of argument types, and a
 * mismatch throws ClassCastException.
 */
package providers2

import ads2.Ad
import android.content.res.TypedArray
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.core.Either
import app.mappers.AdMapper
import app.outcome.Outcome
import app.outcome.TermsOfService
import app.outcome.TosType
import it.subito.adin.impl.informative.components.InformativeItemsContent
import it.subito.adin.impl.informative.components.ItemContentTypeLambda
import it.subito.adin.impl.informative.components.NullContentType
import it.subito.addetail.impl.ui.ActionsToolbar
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.AdvertiserValueLabelView
import it.subito.main.impl.MainActivity
import it.subito.settings.tos.impl.TosFetchState
import it.subito.textualreview.ui.TextualReviewView

class DispatchFunction : Function1<Any?, Any?> {

    val type: Int
    val target: Any?
    override fun invoke(param: Any?): Any? {
        // Types 0 to 5 return from their branch; any other type falls through to the
        // terms-of-service conversion below.
        when (this.type) {
            0 -> {
                val ad = param as Ad
                return (this.target as AdMapper).map(ad)
            }
            1 -> return AdvertiserValueLabelView.readAttributes(this.target as AdvertiserValueLabelView, param as TypedArray)
            2 -> return TextualReviewView.readDisplayMode(this.target as TextualReviewView, param as TypedArray)
            3 -> return ActionsToolbar.applyHighlightAttribute(this.target as ActionsToolbar, param as TypedArray)
            4 -> {
                val scope = param as LazyListScope
                val items = this.target as List<*>
                // Emits one item per list entry with no keys, a content-type lambda over the list
                // and a composable built from the same list.
                scope.items(items.size, null, ItemContentTypeLambda(NullContentType, items), composableLambdaInstance(-632812321, true, InformativeItemsContent(items)))
                return Unit
            }
            5 -> return MainActivity.handleSavedSearchesState(this.target as MainActivity, param as Pair<*, *>)
        }
        // Throws ClassCastException if param is not an Either.
        val result = param as Either<*, *>
        return when (result) {
            is Either.Right -> {
                val tos = (result.value as TermsOfService).tos
                // Each flag is true when at least one entry of that type has value true; for
                // example an empty list gives all three false.
                TosFetchState.Fetched(
                    tos.any { it.type == TosType.COMMERCIAL && it.value },
                    tos.any { it.type == TosType.BEHAVIOUR && it.value },
                    tos.any { it.type == TosType.SOFT_COMMUNICATION && it.value }
                )
            }
            is Either.Left -> {
                val error = result.value as Outcome
                // Only Outcome.Unavailable maps to Unavailable; every other error becomes Failed.
                if (error == Outcome.Unavailable) TosFetchState.Unavailable else TosFetchState.Failed
            }
        }
    }

    /**
     * Note the order: target comes first, type second.
     */
    constructor(target_: Any?, type_: Int) {
        type = type_
        target = target_
    }
}
