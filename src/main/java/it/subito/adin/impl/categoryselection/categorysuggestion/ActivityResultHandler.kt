/*
 * Routes an activity result by the integer kind fixed at construction: kind 0 hands the result, as
 * a category search result, to the suggestion fragment's static handler, and any other kind sends
 * PhotoAcquired to an album fragment.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import it.subito.adin.impl.categoryselection.search.CategorySuggestionSearchResult
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumViewIntent

class ActivityResultHandler(private val fragment: Fragment, private val kind: Int): ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when(kind) {
            0 -> AdInCategorySuggestionFragmentImpl.onCategorySearchResult(
                fragment as AdInCategorySuggestionFragmentImpl,
                result as CategorySuggestionSearchResult
            )
            else -> {
                // The casts require the fragment and the result type to match the kind; a mismatch
                // throws ClassCastException.
                val activityResult = result as ActivityResult
                val albumFragment = fragment as ImagePickerAlbumFragment
                // Cancelled or failed results are dropped silently.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    albumFragment.handleViewIntent(ImagePickerAlbumViewIntent.PhotoAcquired)
                }
            }
        }
    }

}
