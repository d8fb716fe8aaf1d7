/*
 * Launches the category suggestion search activity and reads its outcome back as a
 * CategorySuggestionSearchResult. The launch takes no input. The result is null unless the
 * activity finished with RESULT_OK and put a result under the SUGGESTION_SEARCH_RESULT extra.
 */
package it.subito.adin.impl.categoryselection.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class SearchResultContract : ActivityResultContract<Unit, CategorySuggestionSearchResult?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, AdInCategorySuggestionSearchActivity::class.java)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): CategorySuggestionSearchResult? {
        // The safe cast turns a missing extra, or a Parcelable of another type, into null.
        val suggestionResult = intent?.getParcelableExtra<Parcelable>("SUGGESTION_SEARCH_RESULT")
            as? CategorySuggestionSearchResult
        return if (resultCode == Activity.RESULT_OK && suggestionResult != null)
            suggestionResult
        else null
    }
}
