/*
 * Packs several one-argument callbacks into one class, with kind picking the branch. Both target
 * and argument are cast to what that branch expects, so a wrong type fails with
 * ClassCastException. Branch 0 is the reasons screen's continue action and builds the description
 * route from the chosen key.
 */
package app.complaint.navigation

import androidx.navigation.NavHostController
import callbacks.ErrorCallback
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter

/** Small one-argument callbacks sharing one class; [kind] picks which one runs. */
class NavCallbackLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Opens the description screen for the chosen reason.
            0 -> {
                // The key is inserted as is, so "abc" gives complaintDescriptions?reasonKey=abc.
                val reasonKey = argument as String
                (target as NavHostController).navigate("complaintDescriptions?reasonKey=$reasonKey")
                Unit
            }

            1 -> {
                argument as Throwable?
                (target as ErrorCallback).invoke()
                Unit
            }

            2 -> {
                argument as Boolean
                (target as Function0<*>).invoke()
                Unit
            }

            else -> GeoAutocompletePresenter.onQueryChanged(target as GeoAutocompletePresenter, argument as String)
        }
    }
}
