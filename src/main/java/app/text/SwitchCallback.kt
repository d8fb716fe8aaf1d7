/*
 * Wraps a target and a kind number as a one-argument function; each call casts the target and the
 * argument to the types that kind needs and runs one action: capitalizing text in a locale,
 * dispatching a category-selection or password intent, or applying styled attributes to a promo
 * view; any other kind calls the target with no arguments.
 */
package app.text

import android.content.res.TypedArray
import common.lookup.SearchFilter
import it.subito.categoryselection.impl.CategorySelectionActivity
import it.subito.categoryselection.impl.CategorySelectionViewIntent
import it.subito.common.ui.widget.CactusPromoView
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import java.util.Locale

// Runs one of several callbacks on the target, chosen by kind
class SwitchCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any {
  /**
   * If the target or the argument does not have the type its kind expects, the cast throws
   * ClassCastException.
   */
  override fun invoke(data: Any?): Any =
    when(kind) {
      0 -> capitalize(data as String, target as Locale)
      1 -> {
        data as SearchFilter
        target as CategorySelectionActivity
        when (data) {
          is SearchFilter.Filter2 -> target.dispatch(CategorySelectionViewIntent.FilterSelected(data))
          is SearchFilter.Keyword -> target.dispatch(CategorySelectionViewIntent.KeywordSelected(data))
          SearchFilter.Everything -> target.dispatch(CategorySelectionViewIntent.EverythingSelected)
        }
      }
      2 -> CactusPromoView.applyAttributes(target as CactusPromoView, data as TypedArray)
      3 -> {
        data as String
        target as ChangePasswordActivity
        target.dispatch(ChangePasswordIntent.SetNewPassword(data))
      }
      else -> (target as () -> Unit)()
    }
}
