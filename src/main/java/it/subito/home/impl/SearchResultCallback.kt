/*
 * Opens the search listing when the search screen returns RESULT_OK, using the returned serialized
 * search and its source if present, or a default entry otherwise. Any other result code opens
 * nothing.
 */
package it.subito.home.impl

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import it.subito.search.api.listing.SearchSource
import app.feed.item.SearchIntentProvider
import search3.fromBytes

internal class SearchResultCallback(
    private val homeFragment: HomeFragmentImpl,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Both extras come from the same data intent; if that intent is null both are null and
            // the default entry is opened.
            val searchAsBytes = activityResult.data?.getByteArrayExtra("ad_search")
            val searchSource =
                activityResult.data?.let { data ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The typed overload exists from API 33; older versions use the deprecated
                        // call with a safe cast, so a value of another type becomes null.
                        data.getSerializableExtra("search_source", SearchSource::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getSerializableExtra("search_source") as? SearchSource
                    }
                }

            // When the search is present but the source extra is missing or null, SEARCH_BAR is
            // used as the source.
            if (searchAsBytes != null) {
                homeFragment.startActivity(
                    homeFragment.navigator.createIntent(
                        SearchIntentProvider.SearchEntry.WithSearch(
                            adSearch = searchAsBytes.fromBytes(),
                            source = searchSource ?: SearchSource.SEARCH_BAR
                        )
                    )
                )
            } else {
                homeFragment.startActivity(
                    homeFragment.navigator.createIntent(
                        SearchIntentProvider.SearchEntry.Default()
                    )
                )
            }
        }
    }
}
