package it.subito.listing.ui.home

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.vertical.VerticalProvider
import it.subito.listing.ui.SearchResultsFragmentFactory
import it.subito.search.api.listing.SearchSource
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import logging2.AndroidInjection
import search3.AdSearch
import search3.toBytes
import vertical.VerticalProviderDelegate

/**
 * Host of the search results: shows SearchResultsFragment for the search that ListingRouterImpl
 * put in the intent ("ad_search" as bytes, "source").
 */
class ListingActivity : AppCompatActivity(), VerticalProvider {

    @Inject lateinit var listingViewModel: HomeViewModel

    @Inject lateinit var searchResultsFragmentFactory: SearchResultsFragmentFactory

    @Inject lateinit var verticalProviderDelegate: VerticalProviderDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the results fragment itself.
        if (savedInstanceState == null) {
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("source", SearchSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("source") as? SearchSource
            }
            showResults(intent.getByteArrayExtra("ad_search"), source)
        }
    }

    override fun getVertical(): Vertical = verticalProviderDelegate.getVertical(this)

    private fun showResults(adSearchBytes: ByteArray?, source: SearchSource?) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, searchResultsFragmentFactory.create(adSearchBytes, source))
            .commit()
    }

    companion object {
        /** Shows the results of [adSearch] in place of the current ones. */
        @JvmStatic
        fun showSearchResults(activity: ListingActivity, adSearch: AdSearch) {
            activity.showResults(adSearch.toBytes(), SearchSource.FILTER_UPDATED)
        }
    }
}
