/*
 * Wraps three callbacks in one function-typed class, chosen by kind. Kind 0 is a Category2
 * predicate that counts that category's children in a captured list. Kind 1 sends a
 * CategorySelected intent to a captured activity. Any other kind passes an Int, with false, to a
 * captured two-argument function. The captured object and the argument must suit the kind, because
 * each branch casts them without a check.
 */
package app.adin.config

import app.solranor.model.Category2
import it.subito.categoryselection.impl.CategorySelectionActivity
import it.subito.categoryselection.impl.CategorySelectionItem
import it.subito.categoryselection.impl.CategorySelectionViewIntent

class CategoryCallback(
    private val captured: Any,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                val category = p as Category2
                // True for top-level categories (except 27) that are the parent of at most one listed category
                var result = false
                if (category.isTopLevel) {
                    if (category.categoryId != 27) {
                        // Scans the whole captured list. For example, if ids 6 and 7 both have
                        // parentId 5, category 5 gets childCount 2 and stays false.
                        val childCount = (captured as ArrayList<*>).count {
                            (it as Category2).parentId == category.categoryId
                        }
                        if (childCount <= 1) {
                            result = true
                        }
                    }
                }
                result
            }
            1 -> {
                val option = p as CategorySelectionItem
                val activity = captured as CategorySelectionActivity
                activity.dispatchViewIntent(
                    CategorySelectionViewIntent.CategorySelected(option.categoryId, option.displayName)
                )
                // The non-predicate branches return Unit so that every branch fits the Any result.
                Unit
            }
            else -> {
                val messageResId = p as Int
                @Suppress("UNCHECKED_CAST")
                (captured as (Int, Boolean) -> Any?).invoke(messageResId, false)
                Unit
            }
        }
    }
}
