/*
 * Lets one Function1 class stand for four unrelated callbacks, selected by kind. The argument is
 * cast to the type that kind needs, and the callback's result is returned.
 */
package app.ui.bindings2

import ads2.Ad
import android.content.res.TypedArray
import androidx.compose.ui.focus.FocusManager
import it.subito.calredor.impl.FavoriteDeletedActivity
import it.subito.calredor.impl.FavoriteDeletedViewIntent
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.savedsearches.ui.FloatingBellButton

// Runs one of several callbacks on the target, chosen by kind.
class DispatchFunction(val target: Any, val kind: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        // Every kind outside 0 to 2 clears focus on a FocusManager target.
        when (kind) {
            0 -> return FloatingBellButton.readCollapsedAttribute(target as FloatingBellButton, value as TypedArray)
            // Kind 1 sends an ad-click intent to the activity and returns Unit, since that call
            // yields no value.
            1 -> {
                (target as FavoriteDeletedActivity).sendIntent(FavoriteDeletedViewIntent.AdClick(value as Ad))
                return Unit
            }
            // Kind 2 ignores the argument and uses only the target.
            2 -> return GeoAutocompletePresenter.onListChanged(target as GeoAutocompletePresenter)
            else -> return (target as FocusManager).clearFocus()
        }
    }

}
