/*
 * Shows a search field and a result list for picking a town, and hands the work to an injected
 * presenter. The presenter subscribes to the field's text in onResume and stops in onPause. Its
 * results come back through showItems, which maps each item into a row. Row clicks are passed back
 * to the presenter, which sets the result and finishes. The back arrow finishes with
 * RESULT_CANCELED instead.
 */
package it.subito.search.impl

import logging2.AndroidInjection
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.search.ui.SearchResultsBinding
import io.reactivex.Observable
import it.subito.listing.ui.ListingExtras
import it.subito.networking.models.geo.Geo
import javax.inject.Inject

class TownsAutocompleteActivity : AppCompatActivity(),
    SearchItemsAdapter.ItemClickListener<AutocompleteListItem>, SearchTracker {

    /**
     * Created on first access in onCreate. Each later access returns the same inflated views, so
     * the search view and list stay consistent across calls.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: TownsAutocompletePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is assigned before the rest
        // of creation, and before onResume, uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // On a first launch the geo comes from the launching intent; after recreation it is read
        // from the saved bundle, through ListingExtras on API 33 and later.
        val geo = if (savedInstanceState == null) {
            intent.getParcelableExtra<Parcelable>(GEO) as? Geo
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ListingExtras.getGeo(savedInstanceState) as Geo?
        } else {
            savedInstanceState.getParcelable<Parcelable>(GEO) as? Geo
        }
        // On a first launch the field starts with the geo's town value, or empty when the geo or
        // its town is missing. After recreation the saved TEXT string is used, defaulting to
        // empty.
        val text = if (savedInstanceState == null) {
            geo?.town?.value ?: ""
        } else {
            savedInstanceState.getString(TEXT, "")
        }

        with(binding.toolbar) {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_cactus_arrow_back)
            setNavigationOnClickListener {
                closeActivity()
            }
        }

        with(binding.searchView) {
            // Passing false only fills the field without submitting it. The text is still the
            // first value the presenter's query stream receives once it subscribes.
            setQuery(text, false)
            queryHint = getString(R.string.search_toolbar_hint)
        }

        // Starts with an empty adapter and no listener so the list has an adapter before the first
        // results; showItems later swaps in one wired to this activity.
        binding.resultsList.adapter = SearchItemsAdapter<AutocompleteListItem>(emptyList(), null)
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onItemClick(item: AutocompleteItem<AutocompleteListItem>) {
        presenter.onItemSelected(item.value)
    }

    /**
     * The right icon has no action on this screen, so only whole-row clicks select a town.
     */
    override fun onRightIconClick(item: AutocompleteItem<AutocompleteListItem>) { /* nothing */
    }

    private fun closeActivity() {
        // Returns the launching intent unchanged alongside the cancel code.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Emits the field's text as plain strings, starting with its current value on subscription.
     */
    fun searchQueryChanges(): Observable<String> {
        return binding.searchView.queryTextChanges()
            .map(CharSequence::toString)
    }

    /**
     * Recent and suggested locations both show the town's friendly name over its region, and
     * differ only in the history flag. A QueryItem shows the raw typed text with the generic
     * any-town hint. Passing false to swapAdapter lets the old views be reused rather than
     * recycled first.
     */
    fun showItems(items: List<AutocompleteListItem>) {
        binding.resultsList.swapAdapter(
            SearchItemsAdapter(
                items = items.map { item ->
                    when (item) {
                        is SearchLocation.RecentLocation -> AutocompleteItem(
                            value = item,
                            query = item.location.town.friendlyName,
                            hint = item.location.region.displayValue,
                            isFromHistory = true,
                            isHighlighted = false
                        )
                        is SearchLocation.SuggestionLocation -> AutocompleteItem(
                            value = item,
                            query = item.location.town.friendlyName,
                            hint = item.location.region.displayValue,
                            isFromHistory = false,
                            isHighlighted = false
                        )
                        is QueryItem -> AutocompleteItem(
                            value = item,
                            query = item.query,
                            hint = getString(R.string.towns_any),
                            isFromHistory = false,
                            isHighlighted = false
                        )
                    }
                },
                listener = this
            ), false
        )
    }

    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(GEO, null)
        super.onSaveInstanceState(outState)
    }

    companion object {

        private const val GEO = "geo"
        private const val TEXT = "text"
        private const val SHOW_DELETE = "display_editable_result_on_error"

        /**
         * Request code used by the navigator when starting this screen for a result.
         */
        const val REQUEST_CODE = 1
    }

    object IntentFactory {

        /**
         * Packs the starting geo and the delete-icon flag into the intent read by this screen.
         */
        fun createIntent(
            context: Context,
            geo: Geo,
            showDeleteIcon: Boolean
        ): Intent {
            return Intent(context, TownsAutocompleteActivity::class.java)
                .putExtra(GEO, geo)
                .putExtra(SHOW_DELETE, showDeleteIcon)
        }
    }
}
