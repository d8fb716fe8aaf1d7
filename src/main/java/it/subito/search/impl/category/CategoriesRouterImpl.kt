/*
 * Builds the intent that opens CategoriesActivity, placing the current category under the
 * "category" key that the activity reads in onCreate.
 */
package it.subito.search.impl.category

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.networking.models.search.CategorySearchValue
import search.intent.CategorySearchIntentFactory

@StabilityInferred(parameters = 0)
internal class CategoriesRouterImpl(
    private val context: Context
) : CategorySearchIntentFactory {

    override fun createIntent(categorySearchValue: CategorySearchValue): Intent =
        Intent(context, CategoriesActivity::class.java).apply {
            putExtra("category", categorySearchValue)
        }
}
