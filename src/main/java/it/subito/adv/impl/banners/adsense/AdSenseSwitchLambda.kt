/*
 * Puts four unrelated one-argument callbacks into a single function object. invoke casts captured
 * and its argument to the types that the chosen case expects, so a mismatched pair fails with
 * ClassCastException.
 */
package it.subito.adv.impl.banners.adsense

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewIntent

/**
 * One [Function1] shared by several unrelated lambdas; [caseIndex] picks the body run on [captured].
 */
class AdSenseSwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Any caseIndex other than 0, 1 and 2, including negative values, takes the else branch.
        when (caseIndex) {
            // Case 0 hands the captured AdSenseMiveVio and the passed no-argument callback to
            // stopAndTrack and returns its result.
            0 -> return AdSenseMiveVio.stopAndTrack(captured as AdSenseMiveVio, obj as Function0<Unit>)
            1 -> {
                // Case 1 wraps the captured String in an AnnotatedString and sets it as the
                // semantics text of the passed receiver.
                val builder = AnnotatedString.Builder()
                builder.append(captured as String)
                (obj as SemanticsPropertyReceiver).text = builder.toAnnotatedString()
                return Unit
            }
            // Case 2 forwards the passed Throwable to the presenter's onError.
            2 -> return GeoAutocompletePresenter.onError(captured as GeoAutocompletePresenter, obj as Throwable)
            else -> {
                (captured as MultipleSelectionBottomSheetDialogFragmentImpl)
                    .sendViewIntent(MultipleSelectionViewIntent.OnQueryChange(obj as String))
                return Unit
            }
        }
    }
}
