/*
 * Builds the Intent that opens CategorySelectionActivity. The CategoriesConfig and Vertical are
 * attached as extras under fixed string keys, and the receiving side must read them back under
 * those same keys.
 */
package it.subito.categoryselection.impl

import android.content.Context
import android.content.Intent
import it.subito.categoryselection.api.CategoriesConfig
import it.subito.vertical.api.Vertical
import javax.inject.Inject

class CategorySelectionRouterImpl @Inject constructor(
    private val context: Context
) {

    fun createIntent(config: CategoriesConfig, vertical: Vertical) =
        Intent(context, CategorySelectionActivity::class.java).apply {
            putExtra("EXTRA_CONFIG", config)
            putExtra("EXTRA_VERTICAL", vertical)
        }
}
